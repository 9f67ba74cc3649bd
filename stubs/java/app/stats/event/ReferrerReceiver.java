/*
 * Keeps each referrer extra, null included, in REFERRERS.
 */
package app.stats.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics SDK's install-referrer receiver: it keeps each referrer it gets.
 */
public class ReferrerReceiver extends BroadcastReceiver {
    public static final List<String> REFERRERS = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        REFERRERS.add(intent.getStringExtra("referrer"));
    }
}
