package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class RewardedAdCallback {
    /** Closed. */
    public void a() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    /** Opened. */
    public void b() {
    }
}
