/*
 * Reports a native ad's load failure to the load callback and forwards clicks and opens to the
 * loaded wrapper, logging every event with the pool item's config. It does not override
 * onAdLoaded, so it never reports success itself.
 */
package com.zenletia.sdk.admob;

import com.google.android.gms.ads.AdListener;
import com.zenletia.internal.sdk.admob.AdmobSdkLib;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.PoolItem;

/**
 * Shares the holder with NativeAdLoadListener. Until a load succeeds holder[0] is null, and clicks
 * and opens are dropped.
 */
final class NativeAdListener extends AdListener
{
    final PoolItem request;
    final LoadCallback callback;
    /**
     * The same array object is held by the load listener, so a wrapper stored there becomes
     * visible here without further wiring.
     */
    final AdmobNativeAd[] holder;

    NativeAdListener(PoolItem createAd, LoadCallback callback, AdmobNativeAd[] holder) {
        this.request = createAd;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onAdClicked() {
        AdmobNativeAd.log.info("onAdClicked: " + request.getConfig());
        if (this.holder[0] != null) {
            holder[0].click();
        }
    }

    @Override
    public final void onAdClosed() {
        // A close is only logged; nothing is forwarded to the wrapper.
        AdmobNativeAd.log.info("onAdClosed: " + request.getConfig());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdmobNativeAd.log.error("onAdFailedToLoad: " + errorCode + "  " + request.getConfig());
        // The error code becomes an exception whose message also serves as the failure text.
        Exception e = AdmobSdkLib.createErrorResult(errorCode);
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdOpened() {
        AdmobNativeAd.log.info("onAdOpened: " + request.getConfig());
        if (this.holder[0] != null) {
            holder[0].show();
        }
    }
}
