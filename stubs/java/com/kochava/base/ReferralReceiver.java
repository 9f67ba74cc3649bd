package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Kochava's install-referrer receiver: it keeps each referrer it gets. */
public class ReferralReceiver extends BroadcastReceiver {
    public static final List<String> REFERRERS = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps the extra, null included, and passes it on to nothing.
        REFERRERS.add(intent.getStringExtra("referrer"));
    }
}
