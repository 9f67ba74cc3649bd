package com.zenletia.internal.sdk.login;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.UserInfo;
import lib.sdk.core.auth.AuthModule;

final class LoginAdsPolicy extends SdkData.SdkParam {
    final LoginSdkLib lib;

    LoginAdsPolicy(LoginSdkLib loginSdkLib) {
        this.lib = loginSdkLib;
    }

    @Override
    public final boolean resolveBoolean(boolean defaultValue) {
        UserInfo userInfo = ((LoginManager) AuthModule.getManager()).userInfo;
        return userInfo != null ? userInfo.isNoAds() : defaultValue;
    }

    @Override
    public final void applyFlag(boolean noAds) {
        UserInfo userInfo = ((LoginManager) AuthModule.getManager()).userInfo;
        if (userInfo != null) {
            userInfo.setNoAds(noAds);
        }
    }
}
