package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
