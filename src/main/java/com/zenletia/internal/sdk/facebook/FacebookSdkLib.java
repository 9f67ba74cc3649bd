/*
 * Plugs the Facebook Audience Network into the SDK. On init it starts the network's SDK with this
 * object as the init listener, adds a FacebookAdProvider channel to AdManager, and registers
 * FacebookNativeAdBinder under "p_y_p_2" in AdRegistry. A failed SDK init, reported later to
 * onInitialized, is only logged.
 */
package com.zenletia.internal.sdk.facebook;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.zenletia.internal.sdk.ads.AdManager;
import com.zenletia.internal.sdk.ads.AdRegistry;
import com.zenletia.internal.sdk.base.DatabaseSchema;

import ads.facebook.FacebookAdProvider;
import app.data.util.Logger;

public class FacebookSdkLib extends DatabaseSchema implements AudienceNetworkAds.InitListener {
    private Logger logger = new Logger("FBLib");

    public FacebookSdkLib() {
        super("1.0.1.beta4");
        addTable("ads");
        addTable("base");
    }

    @Override
    public void onInit(Context context) {
        // The result of this init arrives through onInitialized; the channel and binder below are
        // registered right away, without waiting for it.
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(this)
                .initialize();

        AdManager.getInstance().addChannel(new FacebookAdProvider());
        AdRegistry.getInstance().register("p_y_p_2",
                new FacebookNativeAdBinder());
    }

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // Only a failed result is acted on, by logging the SDK's message; a successful result does
        // nothing.
        if (!initResult.isSuccess()) {
            logger.error("onInitialized: " + initResult.getMessage());
        }
    }
}
