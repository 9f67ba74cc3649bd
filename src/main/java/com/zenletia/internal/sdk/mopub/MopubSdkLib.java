/*
 * Registers the MoPub plugin: the constructor declares its schema version and the "ads" and "base"
 * tables. onInit adds the MoPub ad channel and registers a native view binder under a key.
 */
package com.zenletia.internal.sdk.mopub;

import android.content.Context;

import app.ads.mopub.MopubAdAdapter;
import app.data.util.Logger;
import app.lifecycle.ActivityLifecycleTracker;

import com.zenletia.internal.sdk.ads.AdManager;
import com.zenletia.internal.sdk.ads.AdRegistry;
import com.zenletia.internal.sdk.base.DatabaseSchema;

public class MopubSdkLib extends DatabaseSchema {

    private Logger logger = new Logger("MopubSdkLib");

    public MopubSdkLib() {
        super("1.0.1.beta4");
        addTable("ads");
        addTable("base");
    }

    @Override
    public String getName() {
        return "mopub";
    }

    @Override
    public void onInit(Context context) {
        AdManager.getInstance().addChannel(new MopubAdAdapter());
        AdRegistry.getInstance().register("p_y_p_2", new NativeAdViewBinder());
        // Reserves a fresh record-extra id that MopubManager uses as its per-activity init-state
        // key; initialize depends on it being set here first.
        MopubManager.getInstance().initState = ActivityLifecycleTracker.getInstance().nextId();
    }

    @Override
    public void onRelease(Context context) {
    }
}
