/*
 * SdkData parameter that resolves to the platform of the logged-in user, read from LoginManager's
 * userInfo, or to the given default while nobody is logged in.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.UserInfo;


final class PlatProvider extends SdkData.SdkParam {

    final LoginSdkLib lib;

    PlatProvider(LoginSdkLib lib) {
        super();
        this.lib = lib;
    }

    @Override
    public final int resolveInt(int defValue) {
        int plat = defValue;
        UserInfo info = ((LoginManager) LoginManager.getInstance()).userInfo;
        if (info != null)
            plat = info.getPlat();
        return plat;
    }

}
