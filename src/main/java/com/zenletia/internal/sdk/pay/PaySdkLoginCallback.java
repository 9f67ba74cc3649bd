/*
 * Connects PaySdk to login results. Success stores the user's pid and plat on the PaySdk and logs
 * them, and only then checks passive orders and the PayManager's pending orders; failure is only
 * logged, with its message and throwable, leaving pid and pidType unchanged.
 */
package com.zenletia.internal.sdk.pay;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.auth.LoginAdapter;

final class PaySdkLoginCallback extends LoginAdapter {
    final PaySdk owner;

    PaySdkLoginCallback(PaySdk owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ErrorInfo error) {
        owner.logger.error("login.failed: " + error.getMsg(), error.getThrowable());
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        owner.pid = userInfo.getPid();
        owner.pidType = userInfo.getPlat();
        owner.logger.info("login.success: " + userInfo.getPid() + " | " + userInfo.getPlat());
        owner.checkPassiveOrders();
        PayManager.getInstance().checkPendingOrders();
    }
}
