/*
 * Listens to one Google Mobile Ads interstitial for its whole life, logging every event with the
 * pool item's config. A load failure is turned into an exception by AdmobSdkLib and sent to the
 * load callback with that exception's message. A successful load wraps the same ad object in an
 * AdmobInterstitialAd and sends it to the callback. Later clicks and opens go to the wrapper's
 * click and show.
 */
package com.zenletia.sdk.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zenletia.internal.sdk.admob.AdmobSdkLib;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.PoolItem;

/**
 * Events before a successful load find interstitialAd null and are ignored. After that they go to
 * the wrapper.
 */
final class InterstitialAdListener extends AdListener
{
    final PoolItem request;
    final LoadCallback callback;
    final InterstitialAd adView;

    /**
     * Stays null until onAdLoaded; the null checks in the click, open and close handlers depend on
     * this.
     */
    AdmobInterstitialAd interstitialAd = null;

    InterstitialAdListener(PoolItem createAd, LoadCallback callback, InterstitialAd admobAdView) {
        this.request = createAd;
        this.callback = callback;
        this.adView = admobAdView;
    }

    @Override
    public final void onAdClicked() {
        AdmobInterstitialAd.log.info("onAdClicked: " + request.getConfig());
        if (this.interstitialAd != null) {
            interstitialAd.click();
        }
    }

    @Override
    public final void onAdClosed() {
        // Close is forwarded as dismiss only once a wrapper exists.
        AdmobInterstitialAd.log.info("onAdClosed: " + request.getConfig());
        if (this.interstitialAd != null) {
            interstitialAd.dismiss();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // The error code is logged together with the config, so a failure can be matched to its ad
        // unit.
        AdmobInterstitialAd.log.error("onAdFailedToLoad: " + errorCode + "  " + request.getConfig());
        Exception e = AdmobSdkLib.createErrorResult(errorCode);
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        AdmobInterstitialAd.log.info("onAdLoaded: " + request.getConfig());
        // Assigned before onSuccess, so later click, open and close events reach this wrapper.
        interstitialAd = new AdmobInterstitialAd(request, adView);
        // callback is raw-typed, so the wrapper is passed on without a compile-time type check.
        callback.onSuccess(interstitialAd);
    }

    @Override
    public final void onAdOpened() {
        AdmobInterstitialAd.log.info("onAdOpened: " + request.getConfig());
        if (this.interstitialAd != null) {
            interstitialAd.show();
        }
    }
}
