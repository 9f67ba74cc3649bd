/*
 * Connects one game activity to the SDK. init must be called first: it stores the activity,
 * registers with the shared NoAdsManager and asks SdkCore to initialize, after which
 * SdkInitListener builds the interstitial and video units. Ad requests are posted to the UI thread
 * and run only after SdkCore reports a result. No-ads outcomes are relayed to the single listener
 * set by setListener.
 */
package com.zenletia.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ad.core.GroupIdResolver;
import ad.core.interstitial.InterstitialAdUnit;
import app.ads.inpage.InPageAdFactory;
import app.auth.LoginManager;
import app.sdk.SdkCore;
import app.stats.event.EventTracker;

public class SdkActivityHelper implements NoAdsSuccessListener {
    Activity activity;
    GroupIdResolver groupIdResolver;
    /**
     * Assigned only by SdkInitListener.onResult, together with videoAd; null until then.
     */
    InterstitialAdUnit insertAd;
    private NoAdsSuccessListener listener;
    InPageAdFactory videoAd;

    SdkActivityHelper(Context context) {
    }

    public void setListener(NoAdsSuccessListener noAdsSuccessListener) {
        this.listener = noAdsSuccessListener;
    }

    private void postToUi(Runnable runnable) {
        // Requests SdkCore initialization again on the UI thread and runs the task from its
        // callback, so an ad is shown only after the core has answered.
        this.activity.runOnUiThread(new PostToUiRunnable(this, runnable));
    }

    public void showVideoAd(String adKey, Runnable runnable) {
        postToUi(new ShowVideoRunnable(this, adKey, runnable));
    }

    public void init(Activity activity) {
        this.activity = activity;
        this.groupIdResolver = new GroupIdResolver(activity);
        SdkManager.getInstance().getNoAdsManager().addListener(this);
        SdkCore.getInstance().initialize(new SdkInitListener(this, activity));
    }

    public void promptNoAds() {
        this.activity.runOnUiThread(new RemoveAdsRunnable(this));
    }

    public void showInterstitial(String adKey) {
        postToUi(new ShowInterstitialRunnable(this, adKey));
    }

    public void destroy() {
        // Without this, the singleton manager would keep notifying this helper after its activity
        // is destroyed.
        SdkManager.getInstance().getNoAdsManager().removeListener(this);
    }

    public void onResume() {
        EventTracker.getInstance(this.activity, SdkManager.getInstance().getConfig().getAppKey()).onResume();
    }

    @Override // com.zenletia.game.sdk.NoAdsSuccessListener
    public void onBuyNoAdsSuccess() {
        NoAdsSuccessListener noAdsSuccessListener = this.listener;
        if (noAdsSuccessListener != null) {
            noAdsSuccessListener.onBuyNoAdsSuccess();
        }
    }

    public void uploadData(final String type, final String key, final String value) {
        this.activity.runOnUiThread(new LogEventRunnable(this, key, type));
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        LoginManager.getInstance().onActivityResult(this.activity, requestCode, resultCode, intent);
    }
}
