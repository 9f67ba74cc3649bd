package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class UnifiedNativeAd extends u {
    /** Headline. */
    public abstract String e();

    /** Call to action. */
    public abstract String d();

    /** Destroy. */
    public abstract void a();

    @Override
    public abstract VideoController k();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
