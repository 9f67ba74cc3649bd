package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
