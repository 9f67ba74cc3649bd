/*
 * Looks up the device advertising ID on whatever thread runs this task and stores it as the "gaid"
 * preference. It then posts the result to the SDK handler through GaidPostTask, so SdkData.setGaid
 * runs there.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdvertisingIdTask implements Runnable {
    final SdkData sdkData;
    final Context context;

    AdvertisingIdTask(SdkData sdkData, Context context) {
        this.sdkData = sdkData;
        this.context = context;
    }

    @Override
    public final void run() {
        String gaid;
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            gaid = advertisingIdInfo.getId();
            this.sdkData.setPreference("gaid", gaid);
        } catch (Exception e) {
            // Any exception leaves gaid null and skips the preference write, but the null is still
            // posted below.
            gaid = null;
        }
        SdkManager.getHandler().post(new GaidPostTask(this, gaid));
    }
}
