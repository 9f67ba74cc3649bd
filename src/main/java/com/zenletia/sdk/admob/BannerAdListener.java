/*
 * Receives AdView events for one banner load and turns them into calls on the pool's callback. It
 * keeps the AdView, the pool item and the callback from construction. bannerAd stays null until
 * onAdLoaded builds it, and click events after that are forwarded to it. The open and close events
 * are only logged.
 */
package com.zenletia.sdk.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.zenletia.internal.sdk.admob.AdmobSdkLib;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.PoolItem;

final class BannerAdListener extends AdListener
{
    final AdView adView;
    final PoolItem request;
    final LoadCallback callback;

    /**
     * Null before the first successful load, so clicks that arrive earlier are dropped.
     */
    BannerAd bannerAd;

    BannerAdListener(AdView admobAdView, PoolItem createAd, LoadCallback callback) {
        this.adView = admobAdView;
        this.request = createAd;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        BannerAd.log.info("onAdClicked: " + request.getConfig());
        if (this.bannerAd != null) {
            bannerAd.click();
        }
    }

    @Override
    public final void onAdClosed() {
        BannerAd.log.info("onAdClosed: " + request.getConfig());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Detached first so that no further events from this AdView reach the pool after a
        // failure. AdmobSdkLib turns the error code into an exception, and its message is passed
        // along.
        this.adView.setAdListener(null);
        BannerAd.log.error("onAdFailedToLoad: " + errorCode + "  " + request.getConfig());
        Exception e = AdmobSdkLib.createErrorResult(errorCode);
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        // After loading, this listener stays on the AdView, so clicks reach the banner.
        BannerAd.log.info("onAdLoaded: " + request.getConfig());
        // Each call builds a fresh BannerAd around the same AdView and replaces the stored one, so
        // clicks go to the latest wrapper.
        this.bannerAd = new BannerAd(request, adView);
        callback.onSuccess(this.bannerAd);
    }

    @Override
    public final void onAdOpened() {
        BannerAd.log.info("onAdOpened: " + request.getConfig());
    }
}
