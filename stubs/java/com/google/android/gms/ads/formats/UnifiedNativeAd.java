package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public abstract class UnifiedNativeAd {
    public abstract NativeAd.Image getIcon();

    public abstract String getBody();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract void destroy();

    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
