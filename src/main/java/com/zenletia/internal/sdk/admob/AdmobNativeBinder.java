/*
 * Renders the AdMob native layout that AdmobSdkLib registers with AdRegistry under a page key.
 * findViews inflates the layout from the activity reached through the ad's pool host and wraps
 * each child view in a binder. bindViews lets the base renderer fill those views, then hides the
 * optional parts the ad lacks and hides the bottom block when the ad carries video. bindViews
 * reads the holder fields that findViews fills.
 */
package com.zenletia.internal.sdk.admob;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import ad.core.nativead.ViewBinders;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenletia.sdk.admob.AdmobIds;
import com.zenletia.sdk.admob.AdmobMediaView;
import com.zenletia.sdk.admob.AdmobResIds;
import com.zenletia.sdk.admob.AdmobNativeAd;
import com.zenletia.sdk.admob.NativeAdRenderer;
import com.zenletia.sdk.admob.NativeAdViews;

final class AdmobNativeBinder extends NativeAdRenderer {
  @Override
  protected final void bindViews(AdmobNativeAd nativeAd, NativeAdViews views) {
    // Base binding runs first, so the visibility set below is the last change this method makes to
    // those views.
    super.bindViews(nativeAd, views);

    UnifiedNativeAd admobNativeAd =
      nativeAd.getNativeAd();
    // Looked up by id on every bind; this block is shown or hidden further down, depending on
    // video content.
    View bottom=views.view.findViewById(AdmobIds.zenletia_bottom);

    // Each optional part is set explicitly to GONE or VISIBLE, so its state never depends on what
    // the view held before; icon and rating are tested for null, body and store for empty text.
    if (admobNativeAd.getIcon() == null) {
      views.iconView.getView().setVisibility(View.GONE);
    } else {
      views.iconView.getView().setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(admobNativeAd.getBody())) {
      views.bodyView.getView().setVisibility(View.GONE);
    } else {
      views.bodyView.getView().setVisibility(View.VISIBLE);
    }
    if (admobNativeAd.getStarRating() == null) {
      views.starRatingView.getView().setVisibility(View.GONE);
    } else {
      views.starRatingView.getView().setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(admobNativeAd.getStore())) {
      views.storeView.getView().setVisibility(View.GONE);
    } else {
      views.storeView.getView().setVisibility(View.VISIBLE);
    }

    // With video content, the bottom block is hidden and a new NativeAdCallback is attached on every
    // bind.
    VideoController videoController =
      admobNativeAd.getVideoController();
    if(videoController.hasVideoContent()) {
      bottom.setVisibility(View.GONE);
      videoController.setVideoLifecycleCallbacks(new NativeAdCallback(this));
    } else  {
      bottom.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected final void findViews(AdmobNativeAd ad, NativeAdViews views) {
    // Inflated with no parent and attachToRoot false, so the root is not attached to any view
    // here; the layout's root must be a UnifiedNativeAdView for the cast below to succeed.
    views.view = ad.getPool().getHost().getManager().getActivity()
      .getLayoutInflater().inflate(AdmobResIds.zenletia_admob_nad_pyp2, null, false);
    views.adView =
      (UnifiedNativeAdView) views.view;
    // Each child is found in the inflated root by id; a view of the wrong type in the layout fails
    // at these casts with ClassCastException.
    views.mediaView =
      (AdmobMediaView) views.view.findViewById(AdmobIds.zenletia_media);
    views.iconView = ViewBinders
      .forImageView((ImageView) views.view.findViewById(AdmobIds.zenletia_icon));
    views.headlineView = ViewBinders
      .forTextView((TextView) views.view.findViewById(AdmobIds.zenletia_title));
    views.storeView = ViewBinders
      .forTextView((TextView) views.view.findViewById(AdmobIds.zenletia_store));
    views.callToActionView = ViewBinders
      .forTextView((TextView) views.view.findViewById(AdmobIds.zenletia_install));
    views.bodyView = ViewBinders
      .forTextView((TextView) views.view.findViewById(AdmobIds.zenletia_body));
    views.starRatingView = ViewBinders
      .forRatingBar((RatingBar) views.view.findViewById(AdmobIds.zenletia_stars));
  }
}
