/*
 * Opens the shared no-ads flow for the helper's activity; promptNoAds posts it to the UI thread.
 */
package com.zenletia.game.sdk;

class RemoveAdsRunnable implements Runnable {
    final SdkActivityHelper helper;

    RemoveAdsRunnable(SdkActivityHelper sdkActivityHelper) {
        this.helper = sdkActivityHelper;
    }

    @Override
    public void run() {
        SdkManager.getInstance().getNoAdsManager().showNoAds(this.helper.activity);
    }
}
