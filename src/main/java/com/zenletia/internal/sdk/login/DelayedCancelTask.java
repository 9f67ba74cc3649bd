/*
 * Runs 2200 ms after the owner activity resumes and reports a cancelled login only if no pause
 * came since and the handler still has an activity and a listener.
 */
package com.zenletia.internal.sdk.login;

final class DelayedCancelTask implements Runnable {
    final ActivityStateListener owner;

    DelayedCancelTask(ActivityStateListener fbListener) {
        this.owner = fbListener;
    }

    @Override
    public final void run() {
        if (!this.owner.owner.loginRequested && this.owner.owner.activity != null && this.owner.owner.listener != null) {
            this.owner.owner.onCancel();
        }
    }
}
