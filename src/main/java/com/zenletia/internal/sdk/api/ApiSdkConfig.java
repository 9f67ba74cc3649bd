/*
 * Holds the reward asset, the reward version and two user parameters, which ApiSdkLib.onRelease
 * copies in from manifest metadata and SdkData.
 */
package com.zenletia.internal.sdk.api;

import com.zenletia.internal.sdk.base.SdkData;

import app.config.AppConfig;
import app.data.util.Logger;

public class ApiSdkConfig extends AppConfig {
    String rewardsAsset;
    String rewardsVersion;

    SdkData.SdkParam userPid;
    SdkData.SdkParam userType;

    private Logger logger = new Logger("ExamplecorpApi");
}
