/*
 * Base for native ad layouts: a subclass must build the ad's View from the wrapper, and may
 * override bind for setup.
 */
package com.zenletia.sdk.admob;

import android.view.View;

import ad.core.nativead.NativeAdapter;

/**
 * Adapter contract for AdmobNativeAd. bind runs from prepareAdapter before createView, and by default
 * does nothing.
 */
public abstract class AdmobNativeAdAdapter implements NativeAdapter
{
    public void bind(AdmobNativeAd nativeAd) {}

    public abstract View createView(AdmobNativeAd ad);
}
