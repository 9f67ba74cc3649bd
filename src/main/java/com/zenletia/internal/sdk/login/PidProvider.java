/*
 * SdkData parameter that resolves to the pid of the logged-in user, read straight from
 * LoginManager's userInfo field. It falls back to the given default while no user is logged in.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.UserInfo;


final class PidProvider extends SdkData.SdkParam {

    final LoginSdkLib lib;

    PidProvider(LoginSdkLib lib) {
        super();
        this.lib = lib;
    }

    @Override
    public final String resolveString(String defValue) {
        String pid = defValue;
        UserInfo info = ((LoginManager) LoginManager.getInstance()).userInfo;
        if (info != null)
            pid = info.getPid();
        return pid;
    }

}
