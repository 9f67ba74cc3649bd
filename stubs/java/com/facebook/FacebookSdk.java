package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    /** Called at app start by FacebookInitProvider, as the real SDK's provider does. */
    public static void sdkInitialize(Context context) {
        // The context is ignored; the real SDK loads its settings from it.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
