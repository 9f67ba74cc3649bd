package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class VideoOptions {
    public static class Builder {
        /**
         * The setting is dropped.
         */
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
