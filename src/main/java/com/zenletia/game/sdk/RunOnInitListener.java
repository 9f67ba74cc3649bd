/*
 * Runs the wrapped task once SdkCore reports a result, whatever the success flag; on an error the
 * task is dropped and never runs.
 */
package com.zenletia.game.sdk;

import app.sdk.SdkCallback;

class RunOnInitListener implements SdkCallback {
    final PostToUiRunnable owner;

    @Override // app.sdk.SdkCallback
    public void onError(Throwable error, String message) {
    }

    RunOnInitListener(PostToUiRunnable postToUiRunnable) {
        this.owner = postToUiRunnable;
    }

    @Override // app.sdk.SdkCallback
    public void onResult(boolean success) {
        this.owner.task.run();
    }
}
