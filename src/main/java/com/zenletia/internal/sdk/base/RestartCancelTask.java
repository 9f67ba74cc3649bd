/*
 * Cancel action of the crash restart dialog; it calls restartApp without scheduleRestart.
 */
package com.zenletia.internal.sdk.base;

import app.data.util.AppUtils;

final class RestartCancelTask implements Runnable {
    final CrashHandler crashHandler;

    RestartCancelTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        AppUtils.restartApp();
    }
}
