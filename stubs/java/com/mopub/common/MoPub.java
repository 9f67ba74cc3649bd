package com.mopub.common;

import android.content.Context;

/** Stand-in for the MoPub SDK. */
public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Ignores the configuration; it always finishes.
        StandInMoPub.post(listener::onInitializationFinished);
    }
}
