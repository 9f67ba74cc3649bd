package com.fentaria.BurningMan2;

import android.app.Application;
import android.content.Context;

import com.zenletia.game.sdk.SdkConfig;
import com.zenletia.game.sdk.SdkManager;

import support.dex.DexInstaller;

public class GameApp extends Application {
    @Override // android.app.Application
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // attachBaseContext runs before onCreate, so whatever DexInstaller installs is in place
        // before the SDK is initialized below.
        DexInstaller.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        SdkConfig config = new SdkConfig();
        config.setAppKey("YOUR_APP_KEY");
        SdkManager.getInstance().init(this, config);
    }
}
