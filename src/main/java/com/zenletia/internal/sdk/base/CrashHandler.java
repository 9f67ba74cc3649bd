/*
 * Uncaught-exception handler that logs and reports each crash, then tries to offer a restart
 * dialog on the topmost live activity. On the main thread, the dialog comes from a new
 * RestartThread with its own Looper. On other threads, an AsyncFlagTask is posted to the SDK
 * handler, and the crashing thread waits on a one-element flag array until notified. The previous
 * handler runs when restartApp finds no usable activity or, off the main thread, when the flag is
 * still false after the wait.
 */
package com.zenletia.internal.sdk.base;

import android.app.Activity;
import android.os.Looper;

import app.data.util.ErrorReporter;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityRecord;
import app.sdk.StringRes;

import lib.sdk.base.core.ui.TipsDialog;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler handler;
    final BaseSdkLib lib;

    CrashHandler(BaseSdkLib baseSdkLib, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.lib = baseSdkLib;
        this.handler = uncaughtExceptionHandler;
    }

    /**
     * Returns true once a dialog is started for a top activity that exists and is not finishing;
     * otherwise returns false.
     */
    final boolean restartApp(boolean useNewThread) {
        ActivityRecord topRecord = ActivityLifecycleTracker.getInstance().getTopRecord();
        if (topRecord != null) {
            Activity activity = topRecord.getActivity();
            if (activity != null && !activity.isFinishing()) {
                // While the main thread is inside this handler its message loop is not running, so
                // the dialog gets a separate thread with its own Looper.
                if (useNewThread) {
                    new RestartThread(this, activity).start();
                } else {
                    showRestartDialog(activity);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Confirm schedules a restart and then restarts, while cancel only restarts, so both choices
     * end in AppUtils.restartApp.
     */
    final void showRestartDialog(Activity activity) {
        String string = activity.getString(StringRes.zenletia_restart);
        TipsDialog tipsDialog = new TipsDialog(activity, "Tips", string);
        tipsDialog.setConfirmAction(new RestartPromptTask(this, activity));
        tipsDialog.setCancelAction(new RestartCancelTask(this));
        tipsDialog.show();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        this.lib.logger.error("uncaughtException: thread=" + thread.getName(), throwable);
        ErrorReporter.getInstance().report(1, 401, "system_exception", throwable);
        // Thread ids are compared to tell whether the crash happened on the main thread.
        if (thread.getId() == Looper.getMainLooper().getThread().getId()) {
            if (!restartApp(true) && this.handler != null) {
                this.handler.uncaughtException(thread, throwable);
                return;
            }
            return;
        }
        // off the main thread: let the main thread try to show the dialog and wait for its result
        boolean[] flags = new boolean[1];
        synchronized (flags) {
            // Posted under the lock, so the task's notify cannot come before the wait.
            SdkManager.getHandler().post(new AsyncFlagTask(this, flags));
            try {
                // Blocks until a notify or notifyAll on flags, for example from NotifyThread;
                // flags[0] is then read as the outcome.
                flags.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A false flag, including after an interrupt, passes the crash to the previous handler
            // if there is one.
            if (!flags[0] && this.handler != null) {
                this.handler.uncaughtException(thread, throwable);
            }
        }
    }
}
