package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class NativeAdOptions {
    public static class Builder {
        /**
         * The options are dropped.
         */
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
