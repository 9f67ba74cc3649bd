package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public abstract class RewardedAdCallback {
    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onRewardedAdOpened() {
    }
}
