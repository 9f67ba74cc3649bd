/*
 * Thread that gives the restart dialog its own Looper: it prepares one, shows the dialog, then
 * loops so the dialog's messages are handled.
 */
package com.zenletia.internal.sdk.base;

import android.app.Activity;
import android.os.Looper;

final class RestartThread extends Thread {
    final Activity activity;
    final CrashHandler crashHandler;

    RestartThread(CrashHandler crashHandler, Activity activity) {
        this.crashHandler = crashHandler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Looper.prepare();
        this.crashHandler.showRestartDialog(this.activity);
        // Blocks this thread until its Looper quits.
        Looper.loop();
    }
}
