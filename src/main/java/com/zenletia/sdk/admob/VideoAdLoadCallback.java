/*
 * Passes a RewardedAd load result to the pool callback, wrapping the RewardedAd given at
 * construction in a VideoAd on success.
 */
package com.zenletia.sdk.admob;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.PoolItem;

final class VideoAdLoadCallback extends RewardedAdLoadCallback
{
    final PoolItem request;
    final LoadCallback callback;
    final RewardedAd rewardedAd;

    VideoAdLoadCallback(final PoolItem r, final LoadCallback callback, final RewardedAd rewardedAd) {
        this.request = r;
        this.callback = callback;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdLoaded() {
        VideoAd.log.info("onRewardedAdLoaded: " + request.getConfig());
        VideoAd ad = new VideoAd(request, rewardedAd);
        this.callback.onSuccess(ad);
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        VideoAd.log.error("onRewardedAdFailedToLoad: " + errorCode + "  " + request.getConfig());
        // No exception object is built here, unlike the banner path; only text goes through, so
        // error code 3 gives "errorCode=3".
        this.callback.onError(null, "errorCode=" + errorCode);
    }
}
