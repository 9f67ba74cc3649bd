/*
 * Runs once the server config request has had SdkManager.timeoutMillis to answer. If init is still
 * loading (state 1), it reports the timeout and settles init from the request's cached response;
 * if there is none, init fails. Either way the listener given to SdkManager.initialize and every
 * queued listener are answered.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;

import app.data.util.ErrorReporter;
import app.sdk.SdkCallback;
import http.request.HttpRequest;
import http.request.Response;

import java.util.Locale;

final class ConfigTimeoutTask implements Runnable {
    final SdkManager manager;
    final HttpRequest request;
    final SdkCallback listener;
    final Context context;

    ConfigTimeoutTask(SdkManager manager, HttpRequest request, SdkCallback listener, Context context) {
        this.manager = manager;
        this.request = request;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        // Any other state means SdkConfigHandler has already settled init, so the late timeout
        // does nothing.
        if (manager.initState != 1) {
            return;
        }
        manager.logger.warn("init: load sdk config timeout, start loading local config ...");
        // For example, a timeoutMillis of 15000 gives "[15.00s]".
        String timeoutInfo = String.format(Locale.getDefault(), "load sdk server config timeout[%.2fs]", manager.timeoutMillis / 1000F);
        ErrorReporter.getInstance().report(600, 500, "sdk_exception", "load sdk server config timeout", timeoutInfo);
        Response response = request.getCachedResponse();
        if (response == null) {
            String errMsg = "api request timeout and not local config.";
            ErrorReporter.getInstance().report(505, 402, "sdk_exception", errMsg, "invalid assets/examplecorp/ads file.not config?");
            manager.logger.warn("init: " + errMsg);
            // No exception caused this failure, so listeners get a null cause with this message,
            // and so do later callers of initialize(listener).
            manager.initState = -1;
            manager.initError = null;
            manager.initErrorMessage = errMsg;
            manager.initSucceeded = false;
            if (this.listener != null) {
                this.listener.onError(null, errMsg);
            }
            if (manager.pendingListeners != null) {
                while (manager.pendingListeners.size() > 0) {
                    manager.pendingListeners.removeFirst().onError(null, errMsg);
                }
            }
            return;
        }
        manager.logger.info("init: load local config success.");
        // The state is set before the data, libs and listeners, so a listener that calls
        // SdkManager.initialize(listener) at once gets the finished result instead of being
        // queued.
        manager.initState = 2;
        manager.initError = null;
        manager.initErrorMessage = null;
        manager.initSucceeded = true;
        SdkData.getInstance().data = response.json;
        if (manager.sdkLibs != null) {
            manager.logger.info("preInit: start init sdk libs...");
            for (DatabaseSchema lib : manager.sdkLibs) {
                manager.logger.info("preInit: sdkLib." + lib.getName() + ".onSdkInit");
                // Each lib's onRelease runs in the order SdkManager sorted them, with SdkData.data
                // already holding the cached config.
                lib.onRelease(this.context);
            }
        }
        if (this.listener != null) {
            this.listener.onResult(true);
        }
        if (manager.pendingListeners != null) {
            while (manager.pendingListeners.size() > 0) {
                // removeFirst empties the queue, so each queued listener is called once.
                manager.pendingListeners.removeFirst().onResult(true);
            }
        }
    }
}
