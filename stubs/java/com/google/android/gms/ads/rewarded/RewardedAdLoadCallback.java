package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
