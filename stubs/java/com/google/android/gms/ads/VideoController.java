package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class VideoController extends N_2 {
    /** Aspect ratio. */
    public abstract float a();
}
