/*
 * Flushes ErrorReporter when run; BaseSdkLib.onRelease posts it two minutes after the config
 * settles.
 */
package com.zenletia.internal.sdk.base;

import app.data.util.ErrorReporter;

final class FlushLogRunnable implements Runnable {
    final BaseSdkLib lib;

    FlushLogRunnable(BaseSdkLib lib) {
        this.lib = lib;
    }

    @Override
    public final void run() {
        ErrorReporter.getInstance().flush();
    }
}
