package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.N_2;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class u {
    /** Icon. */
    public abstract NativeAd.Image f();

    /** Body. */
    public abstract String c();

    /** Star rating. */
    public abstract Double i();

    /** Store. */
    public abstract String j();

    /** Video controller. */
    public abstract N_2 k();
}
