package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, which fetches an ad, this ignores the request and answers with a load
     * or with the error StandInAds.FAILING sets for this ad unit.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Integer error = StandInAds.FAILING.get(adUnitId);
        StandInAds.post(() -> {
            if (error != null) {
                callback.onRewardedAdFailedToLoad(error);
            } else {
                callback.onRewardedAdLoaded();
            }
        });
    }

    /** Opened, the reward once the video has played, then closed. */
    public void show(Activity activity, RewardedAdCallback callback) {
        StandInAds.post(() -> {
            callback.onRewardedAdOpened();
            StandInAds.post(() -> {
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            });
        });
    }
}
