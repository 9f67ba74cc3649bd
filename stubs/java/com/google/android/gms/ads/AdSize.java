package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class AdSize {
    /** Full width, adaptive height; and the standard 320x50 banner. */
    public static final AdSize g = new AdSize(-1, -2);
    public static final AdSize h = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
