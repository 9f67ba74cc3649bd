package com.fentaria.BurningMan2;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.zenletia.game.sdk.SdkConfig;
import com.zenletia.game.sdk.SdkManager;

public class GameApp extends Application {
    @Override // android.app.Application
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // attachBaseContext runs before onCreate, so whatever MultiDex installs is in place
        // before the SDK is initialized below.
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        SdkConfig config = new SdkConfig();
        config.setAppKey("YOUR_APP_KEY");
        SdkManager.getInstance().init(this, config);
    }
}
