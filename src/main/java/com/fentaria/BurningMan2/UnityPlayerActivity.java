/*
 * Hosts the Unity player full screen and hands it each lifecycle, input and memory event, while
 * also driving an SdkActivityHelper for ads, the no-ads purchase and event tracking. onCreate
 * stores the activity in a static field so that the static methods, which the Unity side calls by
 * name, can reach its helper; those methods work only after onCreate has run. Video rewards return
 * to Unity through UnitySendMessageRunnable, and no-ads results return through NoAdsListener.
 */
package com.fentaria.BurningMan2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenletia.game.sdk.SdkActivityHelper;
import com.zenletia.game.sdk.SdkManager;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    private static final String TAG = "GLog";
    /**
     * Holds the most recently created instance; each onCreate overwrites it, and every static
     * entry point dereferences it.
     */
    private static UnityPlayerActivity app;
    protected UnityPlayer mUnityPlayer;
    private SdkActivityHelper sdkActivity;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Action 2 is KeyEvent.ACTION_MULTIPLE, so only those events go straight to Unity here;
        // down and up events reach onKeyDown and onKeyUp through the normal dispatch.
        return keyEvent.getAction() == 2 ? this.mUnityPlayer.injectEvent(keyEvent) : super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkActivity.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.mUnityPlayer.configurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before any content is
        // set.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        app = this;
        // The "unity" extra passes through an overridable hook and is put back before the player
        // is created; the default hook returns it unchanged.
        String commandLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", commandLine);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        // The helper is created, given its listener and then initialized; init sets the helper's
        // activity, which onResume and the static methods depend on.
        sdkActivity = SdkManager.getInstance().createSdkActivity(this);
        sdkActivity.setListener(new NoAdsListener(this));
        sdkActivity.init(this);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the activity and the helper last, which unregisters the
        // helper from the shared no-ads manager.
        this.mUnityPlayer.destroy();
        super.onDestroy();
        sdkActivity.destroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return this.mUnityPlayer.injectEvent(keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return this.mUnityPlayer.injectEvent(keyEvent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        this.mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
        sdkActivity.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Level 15 is TRIM_MEMORY_RUNNING_CRITICAL; lighter trim levels are ignored.
        if (level == 15) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    protected String updateUnityCommandLineArguments(String commandLine) {
        return commandLine;
    }

    public static void showVideo(String gameObject, String method, String adKey) {
        Log.d(TAG, String.format("showVideo: %s, %s, %s", gameObject, method, adKey));
        // The runnable sends an empty message to gameObject.method once the video ad is dismissed.
        app.sdkActivity.showVideoAd(adKey, new UnitySendMessageRunnable(gameObject, method));
    }

    public static void showInsert(String adKey) {
        Log.d(TAG, String.format("showInsert: %s", adKey));
        app.sdkActivity.showInterstitial(adKey);
    }

    public static void upLoadData(String type, String key, String value) {
        Log.d(TAG, String.format("upLoadData: %s, %s, %s", type, key, value));
        app.sdkActivity.uploadData(type, key, value);
    }

    public static void showPurchase(String key, String type) {
        Log.d(TAG, String.format("showPurchase: %s, %s", key, type));
        // Opens the no-ads flow on the UI thread; if the user already has no-ads, listeners are
        // notified instead of a purchase starting.
        app.sdkActivity.promptNoAds();
    }
}
