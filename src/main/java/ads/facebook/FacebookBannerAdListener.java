/*
 * Turns the SDK's banner callbacks into a single result for the load callback. The first load or
 * error that arrives while pending is reported and later ones are ignored. After success, clicks
 * are forwarded to the wrapping FacebookBannerAd.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class FacebookBannerAdListener implements AdListener{

    final LoadCallback callback;
    final AdConfig adContext;
    final AdView adView;
    final PoolItem request;
    FacebookBannerAd bannerAdHolder;
    /**
     * True until the first onAdLoaded or onError, so the load result is reported only once.
     */
    boolean pending;

    FacebookBannerAdListener(AdConfig adc, LoadCallback c, PoolItem r,AdView adView){
        this.adContext = adc;
        this.callback = c;
        this.request = r;
        this.adView = adView;
        this.pending = true;
    }
    @Override
    public final void onAdClicked(Ad ad) {
        FacebookBannerAd.log.info("onAdClicked: " + this.adContext);
        // A click before a successful load has no holder and is only logged.
        if (null != this.bannerAdHolder) {
            this.bannerAdHolder.click();
        }
    }


    @Override
    public final void onAdLoaded(Ad ad) {
        if (this.pending) {
            FacebookBannerAd.log.info("onAdLoaded: " + this.adContext);
            this.pending = false;
            this.bannerAdHolder = new FacebookBannerAd(this.request,adView);
            this.callback.onSuccess(this.bannerAdHolder);
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        String message = String.format("onError: [%s] %s,%s",adContext, adError.getErrorCode(), adError.getErrorMessage());
        FacebookBannerAd.log.error(message);
        if (this.pending) {
            this.pending = false;
            AdException e = new AdException(6, message);
            e.setData(adError.getErrorCode());
            // On failure the AdView is destroyed here, because no FacebookBannerAd is created to
            // own it and release it.
            this.adView.destroy();
            this.callback.onError(e, message);
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        FacebookBannerAd.log.info("onLoggingImpression: " + this.adContext);
    }
}
