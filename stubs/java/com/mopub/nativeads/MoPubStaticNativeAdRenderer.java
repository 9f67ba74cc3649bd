package com.mopub.nativeads;

/** Stand-in for the MoPub SDK. */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    final ViewBinder binder;

    public MoPubStaticNativeAdRenderer(ViewBinder binder) {
        this.binder = binder;
    }
}
