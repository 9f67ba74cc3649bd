/*
 * Hands each install-referrer broadcast to two library receivers in turn, the SDK base receiver
 * first and then the stats receiver, with the same context and intent.
 */
package com.zenletia.game.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.stats.event.ReferrerReceiver;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new com.zenletia.sdk.base.receiver.InstallReferrerReceiver().onReceive(context, intent);
        new ReferrerReceiver().onReceive(context, intent);
    }
}
