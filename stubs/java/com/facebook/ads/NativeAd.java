package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Stand-in for Facebook Audience Network. */
public class NativeAd extends NativeAdBase {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public NativeLoadConfigBuilder buildLoadAdConfig() {
        return new NativeLoadConfigBuilder();
    }

    /** The stand-in serves no native creatives: every request ends as "No Fill" (code 1001). */
    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener target = listener;
        StandInAudience.post(() -> target.onError(this, new AdError(1001, "No Fill")));
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Does nothing here, and the getters below give null; the SDK binds these views and returns
     * the ad's texts and rating.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
    }

    @Override
    public String getAdBodyText() {
        return null;
    }

    @Override
    public String getAdHeadline() {
        return null;
    }

    @Override
    public String getAdCallToAction() {
        return null;
    }

    @Override
    public Rating getAdStarRating() {
        return null;
    }

    public class NativeLoadConfigBuilder {
        public NativeLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }

    public class NativeLoadAdConfig {
    }
}
