/*
 * Bridges SDK rewarded video events to the ad framework. The first load result goes to the load
 * callback. After that, clicks, impression, completion and close are forwarded to the
 * FacebookRewardedVideoAd it created. The impression event, not a display event, is what calls
 * show on the holder.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class FacebookRewardedVideoAdListener implements RewardedVideoAdListener {

    final LoadCallback callback;
    final AdConfig adContext;
    final RewardedVideoAd rewardedAd;
    final PoolItem request;
    FacebookRewardedVideoAd rewardedHolder;
    /**
     * Set until the first load event, and an error while it is true counts as a load failure.
     */
    boolean pending;

    FacebookRewardedVideoAdListener(AdConfig adc, LoadCallback c, PoolItem r, RewardedVideoAd interstitialAd){
        this.adContext = adc;
        this.callback = c;
        this.request = r;
        this.rewardedAd = interstitialAd;
        this.rewardedHolder = null;
        this.pending = true;
    }
    @Override
    public final void onAdClicked(Ad ad) {
        FacebookRewardedVideoAd.log.info("onAdClicked: " + this.adContext);
        if (null != this.rewardedHolder) {
            this.rewardedHolder.click();
        }
    }

    @Override
    public final void onRewardedVideoCompleted() {
        FacebookRewardedVideoAd.log.info("onRewardedVideoCompleted: " + adContext);
        if (null != this.rewardedHolder) {
            // Completion is the only event here that calls markVisible.
            this.rewardedHolder.markVisible();
        }

    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        FacebookRewardedVideoAd.log.info("onLoggingImpression: " + adContext);
        if (null != this.rewardedHolder) {
            this.rewardedHolder.show();
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        FacebookRewardedVideoAd.log.info("onAdLoaded: " + this.adContext);
        this.pending = false;
        // The wrapper takes over the SDK object and destroys it on release.
        this.rewardedHolder = new FacebookRewardedVideoAd(this.request, rewardedAd);
        this.callback.onSuccess(this.rewardedHolder);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        String message = String.format("onError: [%s] %s,%s", adContext, adError.getErrorCode(), adError.getErrorMessage());
        FacebookRewardedVideoAd.log.info(message);
        // While pending, an error fails the load and destroys the SDK object. After the load, an
        // error during a showAd attempt resets shown so showAd can run again. It is reported both
        // to the load callback and to the holder's fail. Other errors are only logged, and all of
        // them at info level.
        if (this.pending) {
            this.pending = false;
            AdException e = new AdException(6, message);
            e.setData(adError.getErrorCode());
            this.rewardedAd.destroy();
            this.callback.onError(e, message);
        } else if (null != this.rewardedHolder && this.rewardedHolder.shown) {
            this.rewardedHolder.shown = false;
            AdException e = new AdException(6, message);
            e.setData(adError.getErrorCode());
            this.callback.onError(e, message);
            this.rewardedHolder.fail(e, message);
        }
    }

    @Override
    public final void onRewardedVideoClosed() {
        FacebookRewardedVideoAd.log.info("onRewardedVideoClosed: " + this.adContext);
        if (null != this.rewardedHolder) {
            // Closing calls dismiss on the holder whether or not the video completed.
            this.rewardedHolder.dismiss();
        }

    }
}
