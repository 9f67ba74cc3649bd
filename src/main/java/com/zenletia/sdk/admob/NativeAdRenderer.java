/*
 * Template for turning a loaded AdmobNativeAd into a view. A subclass's findViews fills a
 * NativeAdViews with the layout's views, and createView checks the two required ones. bindViews
 * registers each present asset view on the UnifiedNativeAdView and fills it from the ad, and last
 * the ad is attached to that view. Subclasses must supply findViews and may override bindViews.
 */
package com.zenletia.sdk.admob;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAdRenderer extends AdmobNativeAdAdapter
{
    @Override
    public View createView(AdmobNativeAd nativeAd) {
        NativeAdViews attrs = new NativeAdViews();

        findViews(nativeAd, attrs);

        // view is what gets returned and adView receives the ad, so if either is missing this
        // throws before any binding; the asset binders may all stay null.
        if (attrs.view == null) {
            throw new IllegalArgumentException("AdmobNativeAttrs.root is null");
        }
        if (attrs.adView == null) {
            throw new IllegalArgumentException("AdmobNativeAttrs.adView is null");
        }

        // Binding runs before setNativeAd, so every asset view is already registered on adView
        // when the ad is attached.
        bindViews(nativeAd, attrs);

        // nativeAd自己的AdView负责点击。
        attrs.adView.setNativeAd(nativeAd.getNativeAd());

        return attrs.view;
    }

    /**
     * Must set attrs.view and attrs.adView. It may leave any asset binder or the media view null
     * to skip that asset.
     */
    protected abstract void findViews(AdmobNativeAd nativeAd, NativeAdViews attrs);

    protected void bindViews(AdmobNativeAd nativeAd, NativeAdViews attrs) {
        UnifiedNativeAd admobNativeAd = nativeAd.getNativeAd();

        // The aspect ratio is set only when there is video content. Otherwise the media view measures without
        // a ratio.
        if (attrs.mediaView != null) {
            attrs.adView.setMediaView(attrs.mediaView);
            VideoController videoController = admobNativeAd.getVideoController();
            if (videoController.hasVideoContent()) {
                attrs.mediaView.setAspectRatio(videoController.getAspectRatio());
            }
        }

        // The binder always receives a value, null when the ad has no icon.
        if (attrs.iconView != null) {
            attrs.adView.setIconView(attrs.iconView.getView());
            NativeAd.Image icon = admobNativeAd.getIcon();

            if (icon != null) {
                attrs.iconView.bind(icon.getDrawable());
            }
            else {
                attrs.iconView.bind(null);
            }
        }

        // Headline, store, call to action and body all follow one pattern: register the view, then
        // bind the ad's text as returned.
        if (attrs.headlineView != null) {
            attrs.adView.setHeadlineView(attrs.headlineView.getView());
            attrs.headlineView.bind(admobNativeAd.getHeadline());
        }

        if (attrs.storeView != null) {
            attrs.adView.setStoreView(attrs.storeView.getView());
            attrs.storeView.bind(admobNativeAd.getStore());
        }

        if (attrs.callToActionView != null) {
            attrs.adView.setCallToActionView(attrs.callToActionView.getView());
            attrs.callToActionView.bind(admobNativeAd.getCallToAction());
        }

        if (attrs.bodyView != null) {
            attrs.adView.setBodyView(attrs.bodyView.getView());
            attrs.bodyView.bind(admobNativeAd.getBody());
        }

        if (attrs.starRatingView != null) {
            attrs.adView.setStarRatingView(attrs.starRatingView.getView());
            // A missing rating binds 0f; otherwise the Double is narrowed, so 4.5 becomes 4.5f.
            Double stars = admobNativeAd.getStarRating();
            if (stars != null) {
                attrs.starRatingView.bind(stars.floatValue());
            }
            else {
                attrs.starRatingView.bind(0f);
            }
        }
    }
}
