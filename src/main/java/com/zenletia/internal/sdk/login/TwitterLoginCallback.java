/*
 * Receives the result of a Twitter login for TwitterLoginHandler. Both callbacks act only while
 * the handler's activity and callback are set, so a result that arrives after the sign-in was
 * dropped is ignored. Success continues with loginWithSession. Failure notifies the callback with
 * error code 0 and then onFinish.
 */
package com.zenletia.internal.sdk.login;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import app.data.util.ErrorReporter;

final class TwitterLoginCallback extends Callback<TwitterSession> {

    final TwitterLoginHandler manager;

    TwitterLoginCallback(TwitterLoginHandler m) {
        super();
        manager = m;
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        if (manager.activity == null || manager.callback == null)
            return;
        manager.loginWithSession(result.data);
    }

    @Override
    public final void failure(TwitterException exception) {
        // The exception is reported even when no sign-in is pending.
        ErrorReporter.getInstance().report(501, 406, "sdk_exception", exception);

        if (manager.activity == null || manager.callback == null)
            return;
        ErrorInfo info = new ErrorInfo();
        info.setMsg(exception.getMessage());
        info.setThrowable(exception);
        info.setCode(0);
        manager.callback.onError(info);
        manager.callback.onFinish();

        // Clearing both fields ends the pending sign-in, so later results are ignored.
        manager.activity = null;
        manager.callback = null;
    }

}
