/*
 * Passes the advertising ID from AdvertisingIdTask, which is null after a failed lookup, to
 * SdkData.setGaid.
 */
package com.zenletia.internal.sdk.base;

final class GaidPostTask implements Runnable {
    final AdvertisingIdTask task;
    final String gaid;

    GaidPostTask(AdvertisingIdTask advertisingIdTask, String gaid) {
        this.task = advertisingIdTask;
        this.gaid = gaid;
    }

    @Override
    public final void run() {
        this.task.sdkData.setGaid(this.gaid);
    }
}
