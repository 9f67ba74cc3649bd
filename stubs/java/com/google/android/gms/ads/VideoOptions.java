package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public class VideoOptions {
    public static class Builder {
        /** Start muted. */
        public Builder a(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
