package com.zenletia.game.sdk;

import android.text.TextUtils;

import app.stats.event.EventTracker;

class ShowMessageRunnable implements Runnable {
    final SdkActivityHelper helper;
    final String message;
    final String title;

    ShowMessageRunnable(SdkActivityHelper sdkActivityHelper, String message, String title) {
        this.helper = sdkActivityHelper;
        this.message = message;
        this.title = title;
    }

    @Override
    public void run() {
        EventTracker tracker = EventTracker.getInstance(this.helper.activity, SdkManager.getInstance().getConfig().getAppKey());
        String str = this.message;
        // isEmpty also covers null, so a null or empty message logs the event without a value.
        if (TextUtils.isEmpty(str)) {
            tracker.logEvent(this.title);
        } else {
            tracker.logEventValue(this.title, str);
        }
    }
}
