/*
 * Reports the outcome of one native ad load to the load callback, then forwards clicks to the
 * FacebookNativeAd it created. Media download and impression events are only logged.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class FacebookNativeAdListener implements NativeAdListener {

    final LoadCallback callback;
    final AdConfig adContext;
    final NativeAd nativeAd;
    final PoolItem request;
    FacebookNativeAd adHolder;
    /**
     * Only an error seen while this is true reaches the callback, and onAdLoaded clears it.
     */
    boolean pending;

    FacebookNativeAdListener(AdConfig adc, LoadCallback c, PoolItem r,NativeAd nativeAd){
        this.adContext = adc;
        this.callback = c;
        this.request = r;
        this.nativeAd = nativeAd;
        this.pending = true;
    }
    @Override
    public final void onAdClicked(Ad ad) {
        FacebookNativeAd.log.info("onAdClicked: " + this.adContext);
        if (null != this.adHolder) {
            this.adHolder.click();
        }
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        FacebookNativeAd.log.info("onMediaDownloaded: " + adContext);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        FacebookNativeAd.log.info("onAdLoaded: " + this.adContext);
        this.pending = false;
        // The wrapper takes the SDK NativeAd and destroys it on release.
        this.adHolder = new FacebookNativeAd(this.request, nativeAd);
        this.callback.onSuccess(this.adHolder);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Each error is logged twice, first at info with only the config, then at error with code
        // and message.
        FacebookNativeAd.log.info("onError: " + this.adContext);
        String message = String.format("onError: [%s] %s,%s",adContext, adError.getErrorCode(), adError.getErrorMessage());
        FacebookNativeAd.log.error(message);
        // An error after a successful load is only logged. On failure the SDK object is destroyed
        // before the callback runs.
        if (this.pending) {
            this.pending = false;
            AdException e = new AdException(6, message);
            e.setData(adError.getErrorCode());
            this.nativeAd.destroy();
            this.callback.onError(e, message);
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        FacebookNativeAd.log.info("onLoggingImpression: " + this.adContext);
    }
}
