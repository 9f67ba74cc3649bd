/*
 * Logs the outcome of the application-level SdkCore initialization and, on a result, sets up
 * NoAdsManager; after an error the manager stays uninitialized, so showNoAds does nothing.
 */
package com.zenletia.game.sdk;

import android.util.Log;

import app.sdk.SdkCallback;

class SdkInitLogger implements SdkCallback {
    final SdkManager manager;

    @Override // app.sdk.SdkCallback
    public void onError(Throwable error, String message) {
        Log.e("GSdk", "ZenletiaSdk.onInitFailed: " + message, error);
    }

    SdkInitLogger(SdkManager sdkManager) {
        this.manager = sdkManager;
    }

    @Override // app.sdk.SdkCallback
    public void onResult(boolean success) {
        Log.d("GSdk", "ZenletiaSdk.onInitSuccess: " + success);
        this.manager.noAdsManager.ensureInitialized();
    }
}
