/*
 * Relays the SDK fast-login result of a Google login to GoogleLoginHandler's pending callback.
 * Both outcomes are logged first. The callback is told only while the handler holds both an
 * activity and a callback, and both fields are then cleared, so a second result is not delivered.
 * An error also sends onFinish.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.auth.LoginAdapter;

final class GoogleLoginCallback extends LoginAdapter {
    final GoogleLoginHandler owner;

    GoogleLoginCallback(GoogleLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        owner.logger.error("fast login failed.", errorInfo.getThrowable());
        if (owner.activity != null && owner.callback != null) {
            owner.callback.onError(errorInfo);
            owner.callback.onFinish();
            owner.activity = null;
            owner.callback = null;
        }
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        owner.logger.info("login success, pid:" + userInfo.getPid());
        if (owner.activity != null && owner.callback != null) {
            owner.callback.onSuccess(userInfo);
            owner.callback = null;
            owner.activity = null;
        }
    }
}
