/*
 * Logs one analytics event when run, so the call can be posted for later. Each run looks up the
 * tracker for the helper's activity and the configured app key, then sends title as the event name
 * and message, if any, as its value.
 */
package com.zenletia.game.sdk;

import android.text.TextUtils;

import app.stats.event.EventTracker;

class LogEventRunnable implements Runnable {
    final SdkActivityHelper helper;
    final String message;
    final String title;

    LogEventRunnable(SdkActivityHelper sdkActivityHelper, String message, String title) {
        this.helper = sdkActivityHelper;
        this.message = message;
        this.title = title;
    }

    @Override
    public void run() {
        EventTracker tracker = EventTracker.getInstance(this.helper.activity, SdkManager.getInstance().getConfig().getAppKey());
        // isEmpty also covers null, so a null or empty message logs the event without a value.
        if (TextUtils.isEmpty(this.message)) {
            tracker.logEvent(this.title);
        } else {
            tracker.logEventValue(this.title, this.message);
        }
    }
}
