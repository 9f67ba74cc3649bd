/*
 * Maps the rewarded ad's display events onto its VideoAd: opening calls show, earning the reward
 * calls markRewarded, closing calls dismiss, and a failure to show calls fail with an exception
 * from AdmobSdkLib.
 */
package com.zenletia.sdk.admob;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.zenletia.internal.sdk.admob.AdmobSdkLib;

final class VideoAdShowCallback extends RewardedAdCallback
{
    final VideoAd videoAd;

    VideoAdShowCallback(VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public final void onRewardedAdClosed() {
        videoAd.dismiss();
    }

    @Override
    public final void onUserEarnedReward(RewardItem amount) {
        VideoAd.log.info("onUserEarnedReward: " + videoAd.getPool().getConfig());
        // This only flags the reward; closing is still reported separately through
        // onRewardedAdClosed.
        videoAd.markRewarded();
    }

    @Override
    public final void onRewardedAdFailedToShow(int errorCode) {
        VideoAd.log.error("onRewardedAdFailedToShow: " + errorCode + "  " + videoAd.getPool().getConfig());
        Exception e = AdmobSdkLib.createErrorResult(errorCode);
        videoAd.fail(e, e.getMessage());
    }

    @Override
    public final void onRewardedAdOpened() {
        videoAd.show();
    }
}
