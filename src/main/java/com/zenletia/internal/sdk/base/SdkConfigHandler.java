/*
 * Receives the server config response requested by SdkManager.initialize. Whichever of this
 * handler and ConfigTimeoutTask runs first while init is in state 1 settles init; the other finds
 * a different state and returns. Settling sets SdkManager's state and result fields, stores the
 * config JSON in SdkData, calls onRelease on every loaded lib, then answers the caller's listener
 * and every queued one.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;

import app.data.util.ErrorReporter;
import app.sdk.SdkCallback;
import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;

import java.io.IOException;

final class SdkConfigHandler implements RequestListener {
    final SdkManager manager;
    final Context context;
    final SdkCallback listener;

    SdkConfigHandler(SdkManager manager, Context context, SdkCallback listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        manager.logger.error("init: httpApiSdkConfig: " + error.message, error.cause);
        // Errors with no cause are reported with the response body, and causes other than
        // IOException are reported with the exception; IOException failures are only logged.
        if (error.cause == null) {
            ErrorReporter.getInstance().report(2, 402, "api_exception", error.message, error.body);
        } else if (!(error.cause instanceof IOException)) {
            ErrorReporter.getInstance().report(2, 402, "api_exception", error.message, error.cause);
        }
        // Reporting happens before this check, so a failure that arrives after the timeout already
        // settled init is still logged and reported.
        if (manager.initState != 1) {
            return;
        }
        // Caching was enabled on the request in SdkManager.initialize, so a previously stored
        // config can stand in when the live request fails.
        Response response = request.getCachedResponse();
        if (response == null) {
            manager.initState = -1;
            manager.initError = error.cause;
            manager.initErrorMessage = error.message;
            manager.initSucceeded = false;
            if (this.listener != null) {
                // The listener gets the request's cause and message, the same values that later
                // callers of initialize(listener) receive in state -1.
                this.listener.onError(error.cause, error.message);
            }
            if (manager.pendingListeners != null) {
                while (manager.pendingListeners.size() > 0) {
                    manager.pendingListeners.removeFirst().onError(error.cause, error.message);
                }
            }
            return;
        }
        // A cached config counts as success even though the live request failed.
        manager.initState = 2;
        manager.initError = null;
        manager.initErrorMessage = null;
        manager.initSucceeded = true;
        SdkData.getInstance().data = response.json;
        if (manager.sdkLibs != null) {
            manager.logger.info("preInit: start init sdk libs...");
            for (DatabaseSchema lib : manager.sdkLibs) {
                manager.logger.info("preInit: sdkLib." + lib.getName() + ".onSdkInit");
                lib.onRelease(this.context);
            }
        }
        if (this.listener != null) {
            this.listener.onResult(true);
        }
        if (manager.pendingListeners != null) {
            while (manager.pendingListeners.size() > 0) {
                manager.pendingListeners.removeFirst().onResult(true);
            }
        }
    }

    @Override
    public final void onSuccess(HttpRequest httpRequest, Response dataResponse) {
        manager.logger.info("init: httpApiSdkConfig: " + dataResponse.json);
        if (manager.initState != 1) {
            return;
        }
        // A reply that carries an error still moves init to state 2 and still runs the libs, but
        // every listener gets false, and initialize(listener) keeps answering false afterwards.
        boolean sdkInited = dataResponse.error == null;
        manager.initState = 2;
        manager.initError = null;
        manager.initErrorMessage = null;
        manager.initSucceeded = sdkInited;
        // Libs read their settings from SdkData in onRelease, so the data must be in place before
        // the loop.
        SdkData.getInstance().data = dataResponse.json;
        if (manager.sdkLibs != null) {
            manager.logger.info("preInit: start init sdk libs...");
            for (DatabaseSchema lib : manager.sdkLibs) {
                manager.logger.info("preInit: sdkLib." + lib.getName() + ".onSdkInit");
                lib.onRelease(this.context);
            }
        }
        if (this.listener != null) {
            this.listener.onResult(sdkInited);
        }
        if (manager.pendingListeners != null) {
            while (manager.pendingListeners.size() > 0) {
                manager.pendingListeners.removeFirst().onResult(sdkInited);
            }
        }
    }
}
