/*
 * Handles the server reply to the player-info refresh started by LoginSdkLib. A successful
 * response is parsed into UserInfo and saved through LoginManager. An error is sent to
 * ErrorReporter together with the request's cached config, and is dropped when no config is
 * cached.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.internal.sdk.base.SdkManager;
import com.zenletia.sdk.login.bean.UserInfo;

import http.request.HttpRequest;
import http.request.RequestInfo;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import app.data.util.ErrorReporter;

final class PlayerInfoRequestCallback implements RequestListener {
    final LoginManager loginState;

    PlayerInfoRequestCallback(LoginManager loginState) {
        this.loginState = loginState;
    }

    @Override
    public final void onError(HttpRequest req, ResponseError error) {
        // getCachedConfig maps the request back to its RequestInfo; without one there is nothing
        // to report with.
        RequestInfo config = SdkManager.getCachedConfig(req);
        if (config == null) return;
        ErrorReporter.getInstance().reportRequestError(502, 500,
                config, error);
    }

    @Override
    public final void onSuccess(HttpRequest req, Response response) {
        // The pid and plat of the parsed info are what the check below compares against the
        // current login.
        UserInfo info = LoginManager.parseUserInfo(response);
        // The parsed info is applied only when isLoggedInAs accepts its pid and plat.
        if (loginState.isLoggedInAs(info.getPid(), info.getPlat())) {
            loginState.saveUserInfo(info);
        }
    }
}
