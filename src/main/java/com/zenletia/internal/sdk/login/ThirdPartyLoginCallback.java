/*
 * Finishes the FastLogin request sent by LoginManager.fastLogin and reports straight to the
 * caller's listener. Errors go to ErrorReporter when a cached request config exists, and are then
 * mapped by buildErrorInfo. On success, the parsed user has its platform, email, picture and
 * nickname replaced with the values passed in.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.internal.sdk.base.SdkManager;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import http.request.HttpRequest;
import http.request.RequestInfo;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import app.data.util.ErrorReporter;
import app.auth.LoginListener;

final class ThirdPartyLoginCallback implements RequestListener {

    final int loginType;
    final String email;
    final String picture;
    final String nickname;
    final LoginListener listener;

    ThirdPartyLoginCallback(int loginType, String email, String picture, String nickname, LoginListener listener) {
        this.loginType = loginType;
        this.email = email;
        this.picture = picture;
        this.nickname = nickname;
        this.listener = listener;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        RequestInfo info = SdkManager.getCachedConfig(request);
        if (info != null)
            ErrorReporter.getInstance().reportRequestError(502, 500, info, error);
        ErrorInfo errorinfo = LoginManager.buildErrorInfo(error);
        // Only onError is called here; no onFinish follows.
        listener.onError(errorinfo);
    }

    @Override
    public final void onSuccess(HttpRequest request, Response response) {
        UserInfo info = LoginManager.parseUserInfo(response);
        // The server's plat, email and nickname are overwritten by the values given to the
        // constructor.
        info.setPlat(loginType);
        info.setEmail(email);
        info.setPicture(picture);
        info.setNickname(nickname);
        listener.onSuccess(info);
    }

}
