package com.mopub.nativeads;

/** Stand-in for the MoPub SDK. */
public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer {
    final MediaViewBinder binder;

    public MoPubVideoNativeAdRenderer(MediaViewBinder binder) {
        this.binder = binder;
    }
}
