/*
 * Receives the unified native ad from the Google loader and reports it as an AdmobNativeAd. The
 * one-slot holder array is shared with whoever built this listener, so the wrapper is readable
 * there too.
 */
package com.zenletia.sdk.admob;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.PoolItem;

final class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    final PoolItem request;
    final LoadCallback callback;
    final AdmobNativeAd[] holder;

    NativeAdLoadListener(PoolItem createAd, AdmobNativeAd[] holder, LoadCallback callback) {
        this.request = createAd;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
        AdmobNativeAd.log.info("onUnifiedNativeAdLoaded: " + request.getConfig());
        // The slot is filled before onSuccess runs, so code reached from the callback already sees
        // the wrapper in holder[0]; a later load overwrites it.
        holder[0] = new AdmobNativeAd(request, nativeAd);
        callback.onSuccess(holder[0]);
    }
}
