/*
 * Ties an SDK no-ads parameter to the signed-in user: both reads and writes go to the UserInfo
 * held by the LoginManager singleton.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.UserInfo;

final class LoginAdsPolicy extends SdkData.SdkParam {
    final LoginSdkLib lib;

    LoginAdsPolicy(LoginSdkLib loginSdkLib) {
        this.lib = loginSdkLib;
    }

    @Override
    public final boolean resolveBoolean(boolean defaultValue) {
        UserInfo userInfo = ((LoginManager) LoginManager.getInstance()).userInfo;
        // With no user signed in, the caller's default is returned unchanged.
        return userInfo != null ? userInfo.isNoAds() : defaultValue;
    }

    @Override
    public final void applyFlag(boolean noAds) {
        UserInfo userInfo = ((LoginManager) LoginManager.getInstance()).userInfo;
        // With no user signed in, the write is dropped.
        if (userInfo != null) {
            userInfo.setNoAds(noAds);
        }
    }
}
