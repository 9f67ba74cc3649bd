/*
 * Builds the helper's interstitial and video ad units for the activity once SdkCore reports a
 * result, with auto-loading on and whatever the success flag. An error builds nothing, so both
 * fields stay unset.
 */
package com.zenletia.game.sdk;

import android.app.Activity;

import ad.core.PageType;
import ad.core.interstitial.InterstitialAdUnit;
import app.ads.inpage.InPageAdFactory;
import app.sdk.SdkCallback;

class SdkInitListener implements SdkCallback {
    final Activity activity;
    final SdkActivityHelper helper;

    SdkInitListener(SdkActivityHelper sdkActivityHelper, Activity activity) {
        this.helper = sdkActivityHelper;
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error, String message) {
    }

    @Override
    public void onResult(boolean success) {
        this.helper.insertAd = new InterstitialAdUnit.Builder().setActivity(this.activity).setPurpose(PageType.IN_PAGE).setAutoLoad(true).build();
        this.helper.videoAd = new InPageAdFactory.InPageAdBuilder().setActivity(this.activity).setPurpose(PageType.IN_PAGE).setAutoLoad(true).build();
    }
}
