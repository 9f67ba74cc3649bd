/*
 * Registers the "api" lib and declares that it needs the lib named "base". Once the server config
 * has loaded, it fills the shared ApiSdkConfig from manifest metadata and SdkData parameters.
 */
package com.zenletia.internal.sdk.api;

import android.content.Context;

import com.zenletia.internal.sdk.base.DatabaseSchema;
import com.zenletia.internal.sdk.base.SdkData;

import app.config.AppConfig;
import app.data.util.AppUtils;

public class ApiSdkLib extends DatabaseSchema {
    public ApiSdkLib() {
        super("1.0.1.beta4");
        // Names the lib whose getName is "base", so SdkManager refuses to start without BaseSdkLib
        // and sorts it ahead of this one.
        addTable("base");
    }

    @Override
    public String getName() {
        return "api";
    }

    @Override
    public void onRelease(Context context) {
        super.onRelease(context);
        // Requires AppConfig's shared instance to be an ApiSdkConfig; otherwise the cast throws
        // ClassCastException.
        ApiSdkConfig config = (ApiSdkConfig) AppConfig.getInstance();
        config.rewardsAsset = AppUtils.getMetaData(context, "com.zenletia.sdk.api_asset.game_rewards");
        config.rewardsVersion = AppUtils.getMetaData(context, "zenletia.sdk.sdk.api.game_rewards.version");
        // getParamOrDefault returns the shared default parameter when a key is absent, so these
        // fields are not left null.
        config.userPid = SdkData.getInstance().getParamOrDefault("user.pid");
        config.userType = SdkData.getInstance().getParamOrDefault("user.type");
    }
}
