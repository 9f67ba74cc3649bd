package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class N_2 {
    /** Has video content. */
    public abstract boolean b();

    /** Sets the video lifecycle callbacks. */
    public abstract void j(m callbacks);

    public static abstract class m {
        /** Video ended. */
        public void a() {
        }
    }
}
