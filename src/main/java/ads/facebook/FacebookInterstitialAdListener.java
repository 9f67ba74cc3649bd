/*
 * Bridges SDK interstitial events to the ad framework. Before the load finishes it reports success
 * or failure to the load callback. Afterwards it forwards clicks, display, dismissal and show-time
 * errors to the FacebookInterstitialAd it created. The pending flag and the holder's shown flag
 * decide which path an error takes.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class FacebookInterstitialAdListener implements InterstitialAdListener {

    final LoadCallback callback;
    final AdConfig adContext;
    final InterstitialAd interstitialAd;
    final PoolItem request;
    FacebookInterstitialAd interstitialHolder;
    /**
     * True until the load finishes either way, and an error while it is true counts as a load
     * failure.
     */
    boolean pending;

    FacebookInterstitialAdListener(AdConfig adc, LoadCallback c, PoolItem r,InterstitialAd interstitialAd){
        this.adContext = adc;
        this.callback = c;
        this.request = r;
        this.interstitialAd = interstitialAd;
        this.pending = true;
        this.interstitialHolder = null;
    }
    @Override
    public final void onAdClicked(Ad ad) {
        FacebookInterstitialAd.log.info("onAdClicked: " + this.adContext);
        // Click, display and dismiss events that arrive before a holder exists are only logged.
        if (null != this.interstitialHolder) {
            this.interstitialHolder.click();
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        FacebookInterstitialAd.log.info("onInterstitialDisplayed: " + this.adContext);
        if (null != this.interstitialHolder) {
            this.interstitialHolder.show();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        FacebookInterstitialAd.log.info("onLoggingImpression: " + this.adContext);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        FacebookInterstitialAd.log.info("onAdLoaded: " + this.adContext);
        this.pending = false;
        // The same SDK object goes to the holder, which then owns destroying it on release.
        this.interstitialHolder = new FacebookInterstitialAd(this.request, interstitialAd);
        this.callback.onSuccess(this.interstitialHolder);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        String message = String.format("onError: [%s] %s,%s",adContext, adError.getErrorCode(), adError.getErrorMessage());
        FacebookInterstitialAd.log.error(message);
        // While pending, the load fails and the SDK object is destroyed. After the load, an error
        // is reported only during a showAd attempt (shown true), through the holder's fail, and
        // shown is reset so showAd can run again. Any other error is only logged.
        if (this.pending) {
            this.pending = false;
            AdException e = new AdException(6, message);
            e.setData(adError.getErrorCode());
            this.interstitialAd.destroy();
            this.callback.onError(e, message);
        } else if (null != this.interstitialHolder && this.interstitialHolder.shown) {
            this.interstitialHolder.shown = false;
            AdException e = new AdException(6, message);
            e.setData(adError.getErrorCode());
            this.interstitialHolder.fail(e, message);
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        FacebookInterstitialAd.log.info("onInterstitialDismissed: " + adContext);
        if (null != this.interstitialHolder) {
            this.interstitialHolder.dismiss();
        }

    }

}
