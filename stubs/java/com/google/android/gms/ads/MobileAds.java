package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class MobileAds {
    /** No mediation adapters, so the status map is empty. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs inside this call; the SDK calls it later.
        listener.onInitializationComplete(new InitializationStatus(new HashMap<String, AdapterStatus>()));
    }
}
