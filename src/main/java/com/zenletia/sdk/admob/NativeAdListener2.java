package com.zenletia.sdk.admob;

import com.google.android.gms.ads.AdListener;
import com.zenletia.internal.sdk.admob.AdmobSdkLib;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.PoolItem;

/**
 * Shares the holder with NativeAdLoadListener. Until a load succeeds holder[0] is null, and clicks
 * and opens are dropped.
 */
final class NativeAdListener2 extends AdListener
{
    final PoolItem request;
    final LoadCallback callback;
    final NativeAd2[] holder;

    NativeAdListener2(PoolItem createAd, LoadCallback callback, NativeAd2[] holder) {
        this.request = createAd;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onAdClicked() {
        NativeAd2.log.info("onAdClicked: " + request.getConfig());
        if (this.holder[0] != null) {
            holder[0].click();
        }
    }

    @Override
    public final void onAdClosed() {
        NativeAd2.log.info("onAdClosed: " + request.getConfig());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        NativeAd2.log.error("onAdFailedToLoad: " + errorCode + "  " + request.getConfig());
        // The error code becomes an exception whose message also serves as the failure text.
        Exception e = AdmobSdkLib.createErrorResult(errorCode);
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdOpened() {
        NativeAd2.log.info("onAdOpened: " + request.getConfig());
        if (this.holder[0] != null) {
            holder[0].show();
        }
    }
}
