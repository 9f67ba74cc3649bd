/*
 * Hooks the Kochava tracker into the SDK lifecycle. onInit registers Kochava's ReferralReceiver
 * with SdkData. onRelease reads the app GUID stored under the "kochava" child of the SDK data and
 * configures the Tracker with it. When the GUID is null or empty, the tracker is left
 * unconfigured.
 */
package com.zenletia.internal.sdk.kochava;

import android.content.Context;
import android.text.TextUtils;

import com.kochava.base.ReferralReceiver;
import com.kochava.base.Tracker;
import com.zenletia.internal.sdk.base.DatabaseSchema;
import com.zenletia.internal.sdk.base.SdkData;

import app.data.util.Logger;

public class KochavaSdkLib extends DatabaseSchema {
    private Logger logger = new Logger("KochavaSdkLib");

    public KochavaSdkLib() {
        super("1.0.1.beta4");
        addTable("base");
    }

    @Override
    public void onInit(Context context) {
        SdkData.getInstance().registerReceiver(ReferralReceiver.class);
    }

    @Override
    public String getName() {
        return "kochava";
    }

    @Override
    public void onRelease(Context context) {
        // The GUID is logged before the check, so an empty value still shows up in the log.
        String appGuid = SdkData.getInstance().getData().getChild("kochava").optString();
        logger.info("onSdkInit: appGuid " + appGuid);
        if (!TextUtils.isEmpty(appGuid)) {
            // The application context is passed instead of the given one, so a short-lived context
            // handed to onRelease does not go to the tracker.
            Tracker.configure(new Tracker.Configuration(context.getApplicationContext())
                    .setAppGuid(appGuid));
            logger.info("onSdkInit: Tracker.configured");
        }
    }
}
