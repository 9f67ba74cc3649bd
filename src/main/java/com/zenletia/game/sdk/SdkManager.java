/*
 * Lazily created process-wide holder of the SDK config and of the one NoAdsManager. GameApp calls
 * init at startup; init keeps a clone of the config and starts SdkCore with SdkInitLogger as the
 * callback. getConfig returns null before init.
 */
package com.zenletia.game.sdk;

import android.content.Context;

import app.sdk.SdkCore;

public class SdkManager {
    private static SdkManager instance;
    private SdkConfig config;
    NoAdsManager noAdsManager;

    private SdkManager() {
        this.noAdsManager = new NoAdsManager();
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public SdkActivityHelper createSdkActivity(Context context) {
        return new SdkActivityHelper(context);
    }

    SdkConfig getConfig() {
        return this.config;
    }

    NoAdsManager getNoAdsManager() {
        return this.noAdsManager;
    }

    public void init(Context context, SdkConfig sdkConfig) {
        this.config = sdkConfig.clone();
        SdkCore.getInstance().initialize(context, new SdkInitLogger(this));
    }
}
