/*
 * Passes every broadcast it receives, with its context and intent unchanged, to SdkData's
 * dispatchBroadcast; the receiver itself holds no state and filters nothing.
 */
package com.zenletia.sdk.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenletia.internal.sdk.base.SdkData;

/**
 * Hands the install-referrer broadcast to every receiver class registered with SdkData.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkData.getInstance().dispatchBroadcast(context, intent);
    }
}
