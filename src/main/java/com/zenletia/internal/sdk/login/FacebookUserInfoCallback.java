/*
 * Relays the SDK fast-login result of a Facebook login to the listener of the FacebookLoginHandler
 * reached through the graph callback, then resets that handler. An error also gets onFinish, while
 * success gets only onSuccess before the reset. When that listener is null, the result is dropped
 * and the handler is not reset.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.auth.LoginAdapter;

final class FacebookUserInfoCallback extends LoginAdapter {
    final FacebookGraphCallback graphCallback;

    FacebookUserInfoCallback(FacebookGraphCallback graphCallback) {
        this.graphCallback = graphCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        if (graphCallback.owner.listener != null) {
            graphCallback.owner.listener.onError(errorInfo);
            graphCallback.owner.listener.onFinish();
            graphCallback.owner.reset();
        }
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        if (graphCallback.owner.listener != null) {
            graphCallback.owner.listener.onSuccess(userInfo);
            graphCallback.owner.reset();
        }
    }
}
