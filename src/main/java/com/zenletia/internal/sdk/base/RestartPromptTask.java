/*
 * Confirm action of the crash restart dialog. It schedules a restart through the activity's
 * application context, then calls AppUtils.restartApp.
 */
package com.zenletia.internal.sdk.base;

import android.app.Activity;

import app.data.util.AppUtils;

final class RestartPromptTask implements Runnable {
    final Activity activity;
    final CrashHandler crashHandler;

    RestartPromptTask(CrashHandler crashHandler, Activity activity) {
        this.crashHandler = crashHandler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.scheduleRestart(this.activity.getApplicationContext());
        AppUtils.restartApp();
    }
}
