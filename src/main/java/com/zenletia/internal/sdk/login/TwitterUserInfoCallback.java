/*
 * Passes the result of a user-info lookup to the TwitterLoginHandler's pending callback once, then
 * clears the handler's activity and callback. If either is already null the result is dropped, so
 * a second result, or one arriving after the handler was reset, does nothing. On error the
 * callback also gets onFinish after onError.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.auth.LoginAdapter;

final class TwitterUserInfoCallback extends LoginAdapter {

    final TwitterLoginHandler manager;

    TwitterUserInfoCallback(TwitterLoginHandler m) {
        super();
        manager = m;
    }

    @Override
    public final void onError(ErrorInfo info) {
        if (manager.activity == null || manager.callback == null)
            return;
        manager.callback.onError(info);
        manager.callback.onFinish();

        manager.activity = null;
        manager.callback = null;
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        if (manager.activity == null || manager.callback == null)
            return;
        manager.callback.onSuccess(userInfo);

        manager.activity = null;
        manager.callback = null;
    }

}
