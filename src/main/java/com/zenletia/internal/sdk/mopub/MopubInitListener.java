/*
 * Passes the MoPub SDK's completion signal back to the waiting caller. When initialization
 * finishes, it logs, calls onReady, and only then records 1 under the manager's initState key in
 * the activity's record.
 */
package com.zenletia.internal.sdk.mopub;

import com.mopub.common.SdkInitializationListener;

import app.lifecycle.ActivityRecord;

final class MopubInitListener implements SdkInitializationListener {
    final MopubManager manager;
    final MopubManager.InitCallback listener;
    final ActivityRecord state;

    MopubInitListener(MopubManager manager, MopubManager.InitCallback listener, ActivityRecord state) {
        this.manager = manager;
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void onInitializationFinished() {
        manager.logger.info("onInitializationFinished");
        listener.onReady();
        state.setExtra(manager.initState, 1);
    }
}
