package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
