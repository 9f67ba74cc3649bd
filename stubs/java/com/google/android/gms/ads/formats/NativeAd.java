package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable a();
    }
}
