/*
 * Defers a task until SdkCore answers: run, on the UI thread, asks SdkCore to initialize, and
 * RunOnInitListener then runs the task.
 */
package com.zenletia.game.sdk;

import app.sdk.SdkCore;

class PostToUiRunnable implements Runnable {
    final SdkActivityHelper helper;
    final Runnable task;

    PostToUiRunnable(SdkActivityHelper sdkActivityHelper, Runnable runnable) {
        this.helper = sdkActivityHelper;
        this.task = runnable;
    }

    @Override
    public void run() {
        SdkCore.getInstance().initialize(new RunOnInitListener(this));
    }
}
