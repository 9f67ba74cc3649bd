/*
 * Watches lifecycle events for the one activity held by a FacebookLoginHandler. A pause sets
 * loginRequested. A resume clears it and schedules a DelayedCancelTask for 2200 ms later, which
 * reports a cancelled login unless another pause has set the flag again in the meantime.
 */
package com.zenletia.internal.sdk.login;

import app.lifecycle.ActivityEventAdapter;
import app.lifecycle.ActivityRecord;
import com.zenletia.internal.sdk.base.SdkManager;

final class ActivityStateListener extends ActivityEventAdapter {
    final FacebookLoginHandler owner;

    ActivityStateListener(FacebookLoginHandler fbLoginHandler) {
        this.owner = fbLoginHandler;
    }

    @Override
    public final void onPaused(ActivityRecord record) {
        // Activities are compared by identity, so events from every other activity are ignored.
        if (record.getActivity() == this.owner.activity) {
            this.owner.loginRequested = true;
        }
    }

    @Override
    public final void onResumed(ActivityRecord record) {
        if (record.getActivity() == this.owner.activity) {
            this.owner.loginRequested = false;
            SdkManager.getHandler().postDelayed(new DelayedCancelTask(this), 2200);
        }
    }
}
