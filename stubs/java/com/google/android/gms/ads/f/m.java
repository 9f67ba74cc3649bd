package com.google.android.gms.ads.f;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public interface m {
    Object Z();

    String h();
}
