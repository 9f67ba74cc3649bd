/*
 * Despite its name, the loaded flag means a load outcome is still pending. It is set true in the
 * constructor and cleared by the first onInterstitialLoaded or onInterstitialFailed.
 * interstitialAd is null until a load succeeds, so the click, show, dismiss and failure handlers
 * check it before forwarding. A failure after load reaches the ad only while the ad's shown flag
 * is set.
 */
package app.ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

/**
 * Receives every callback for one MoPubInterstitial. The first result goes to the load callback
 * and later events go to the created MoPubInterstitialAd.
 */
final class InterstitialListener
        implements MoPubInterstitial.InterstitialAdListener
{
    final LoadCallback<LoadedAd>     callback;
    final PoolItem         request;
    final Logger           logger;
    final AdConfig adInfo;
    MoPubInterstitialAd       interstitialAd;
    /**
     * True only while no load result has been delivered. It decides whether a failure is a load
     * error or a failure of an already loaded ad.
     */
    boolean                loaded;

    InterstitialListener(Logger logger, AdConfig adInfo,
            PoolItem request, LoadCallback<LoadedAd> callback)
    {
        this.logger = logger;
        this.adInfo = adInfo;
        this.request = request;
        this.callback = callback;
        this.loaded = true;
    }

    @Override public final void onInterstitialClicked(
            MoPubInterstitial interstitial)
    {
        this.logger.info("onInterstitialClicked: " + this.adInfo);
        if (this.interstitialAd != null)
            this.interstitialAd.click();
    }

    @Override public final void onInterstitialDismissed(
            MoPubInterstitial interstitial)
    {
        this.logger.info("onInterstitialDismissed: " + this.adInfo);
        if (this.interstitialAd != null)
            this.interstitialAd.dismiss();
    }

    @Override public final void onInterstitialFailed(
            MoPubInterstitial interstitial,
            MoPubErrorCode errorCode)
    {
        String msg = String.format("onError: [%s] %s,%s",
                this.adInfo, errorCode.getIntCode(),
                errorCode.toString());
        this.logger.error(msg);
        // First outcome is a failure: loaded is cleared so later failures take the other branch.
        // The callback receives an AdException of code 6 that carries MoPub's int error code as
        // data.
        if (this.loaded) {
            this.loaded = false;
            AdException exception = new AdException(6, msg);
            exception.setData(errorCode.getIntCode());
            this.callback.onError(exception, msg);
        } else if (this.interstitialAd != null &&
                this.interstitialAd.shown) {
            this.interstitialAd.shown = false;
            AdException exception = new AdException(6, msg);
            exception.setData(errorCode.getIntCode());
            this.interstitialAd.fail(exception, msg);
        }
    }

    @Override public final void onInterstitialLoaded(
            MoPubInterstitial interstitial)
    {
        // Clearing the flag here means any failure reported after a successful load is routed to
        // the ad, not to the load callback.
        this.loaded = false;
        this.logger.info("onInterstitialLoaded: " + this.adInfo);
        this.interstitialAd =
                new MoPubInterstitialAd(this.request, interstitial, (byte) 0);
        this.callback.onSuccess(this.interstitialAd);
    }

    @Override public final void onInterstitialShown(
            MoPubInterstitial interstitial)
    {
        this.logger.info("onInterstitialShown: " + this.adInfo);
        if (this.interstitialAd != null)
            this.interstitialAd.show();
    }
}
