/*
 * Mutable set of views filled by a renderer's findViews and read by createView and bindViews.
 * adView and view are required, and a null binder or media view means that asset is skipped.
 */
package com.zenletia.sdk.admob;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ad.core.nativead.ViewBinder;

public class NativeAdViews
{
    public UnifiedNativeAdView adView;

    public View view;

    public ViewBinder<Drawable> iconView;
    public ViewBinder<CharSequence> headlineView;
    public ViewBinder<CharSequence> storeView;
    public ViewBinder<CharSequence> callToActionView;
    public ViewBinder<CharSequence> bodyView;
    public ViewBinder<Float> starRatingView;
    public AdmobMediaView mediaView;
}
