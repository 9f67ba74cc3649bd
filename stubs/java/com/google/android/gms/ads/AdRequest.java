package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
