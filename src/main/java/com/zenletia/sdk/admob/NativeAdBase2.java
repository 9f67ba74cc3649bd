package com.zenletia.sdk.admob;

import android.view.View;

import ad.core.nativead.NativeAdapter;

/**
 * Adapter contract for NativeAd2. bind runs from prepareAdapter before createView, and by default
 * does nothing.
 */
public abstract class NativeAdBase2 implements NativeAdapter
{
    public void bind(NativeAd2 nativeAd) {}

    public abstract View createView(NativeAd2 ad);
}
