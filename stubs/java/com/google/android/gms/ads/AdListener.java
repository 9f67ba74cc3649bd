package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public abstract class AdListener {
    public void onAdClicked() {
    }

    /** Closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }
}
