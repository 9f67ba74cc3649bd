package com.zenletia.sdk.admob;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ad.core.nativead.ViewBinder2;

/**
 * Filled by findViews. view and adView are required; each null binder leaves that asset unbound.
 */
public class NativeAdViews
{
    public UnifiedNativeAdView adView;

    public View view;

    public ViewBinder2<Drawable> iconView;
    public ViewBinder2<CharSequence> headlineView;
    public ViewBinder2<CharSequence> storeView;
    public ViewBinder2<CharSequence> callToActionView;
    public ViewBinder2<CharSequence> bodyView;
    public ViewBinder2<Float> starRatingView;
    public AdmobMediaView mediaView;
}
