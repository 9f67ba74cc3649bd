/*
 * Renders a Facebook native ad into the layout LayoutIds.zenletia_facebook_nad_pyp2. configure
 * inflates that layout and stores its root, media, icon, title, call-to-action, body and rating
 * views in the NativeAdViews holder. bindAdViews runs the base binding and then shows or hides the
 * rating bar. It reads views.ratingView, which only configure sets, so configure must have filled
 * the holder before bindAdViews runs.
 */
package com.zenletia.internal.sdk.facebook;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ad.core.nativead.ViewBinders;
import ads.facebook.DefaultNativeAdRenderer;
import ads.facebook.FacebookNativeAd;
import ads.facebook.LayoutIds;
import ads.facebook.NativeAdViews;
import ads.facebook.ViewIds;

/**
 * Native ad renderer registered as "p_y_p_2"; its views come from
 * LayoutIds.zenletia_facebook_nad_pyp2.
 */
final class FacebookNativeAdBinder extends DefaultNativeAdRenderer {

    @Override
    protected final void bindAdViews(FacebookNativeAd ad, NativeAdViews views) {
        // The base binding runs first, so the visibility chosen below is applied after anything
        // the base binding does to the rating view.
        super.bindAdViews(ad, views);
        // Hide the rating bar when the ad has no star rating
        views.ratingView.getView().setVisibility(ad.getNativeAd().getAdStarRating() == null
                ? View.GONE : View.VISIBLE);
    }

    @Override
    protected final void configure(FacebookNativeAd ad, NativeAdViews views) {
        // The inflater comes from the activity reached through the ad's pool, host and manager, so
        // every link in that chain must be non-null here.
        LayoutInflater inflater =
                ad.getPool().getHost().getManager().getActivity().getLayoutInflater();
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // unattached, and the lines below keep it.
        View adView = inflater
                .inflate(LayoutIds.zenletia_facebook_nad_pyp2, null, false);
        views.root = adView;
        // The cast requires the layout's root element to be a NativeAdLayout; any other root
        // throws ClassCastException.
        views.adLayout = (NativeAdLayout) adView;
        views.mediaView = (MediaView) adView.findViewById(ViewIds.zenletia_media);
        views.iconView = (ImageView) adView.findViewById(ViewIds.zenletia_icon);
        views.titleView = ViewBinders.forTextView((TextView) adView.findViewById(ViewIds.zenletia_title));
        views.callToActionView = ViewBinders.forTextView((TextView) adView.findViewById(ViewIds.zenletia_install));
        views.bodyView = ViewBinders.forTextView((TextView) adView.findViewById(ViewIds.zenletia_body));
        views.ratingView = ViewBinders.forRatingBar((RatingBar) adView.findViewById(ViewIds.zenletia_stars));
    }
}
