package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import app.auth.LoginListener;

/**
 * Twitter login platform; 4 is its value for LoginPlatform.
 */
final class TwitterLoginHandler extends LoginPlatform {
    Activity activity;
    LoginListener callback;
    private com.twitter.sdk.android.core.identity.u twitterLoginApi;
    private com.twitter.sdk.android.core.n<com.twitter.sdk.android.core.TwitterSession> sessionCallback =
            new TwitterLoginCallback(this);

    TwitterLoginHandler() {
        super(4);
    }

    @Override
    final void init(Context context) {
        String key = SdkData.getInstance().getData().getParam("twitter_key").getValue();
        String secret = SdkData.getInstance().getData().getParam("twitter_token").getValue();
        // Both key and secret are required; without them twitterLoginApi stays null and signIn
        // reports "Twitter not config.".
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) return;

        com.twitter.sdk.android.core.f_2.m builder = new com.twitter.sdk.android.core.f_2.m(context);
        builder.j(new com.twitter.sdk.android.core.b(3));
        builder.j(new TwitterAuthConfig(key, secret));
        builder.a(true);
        com.twitter.sdk.android.core.G.t(builder.a());

        twitterLoginApi = new com.twitter.sdk.android.core.identity.u();
    }

    @Override
    final boolean isAvailable() {
        Object session = com.twitter.sdk.android.core.q.e().f().t();
        return session != null;
    }

    @Override
    final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Results reach the login API only for the activity that called signIn and while a
        // callback is pending.
        if (activity == this.activity && callback != null)
            twitterLoginApi.R(requestCode, resultCode, data);
    }

    @Override
    final void signIn(Activity activity, LoginListener callback) {
        // Unconfigured: the error is reported and no pending state is stored.
        if (twitterLoginApi == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(0);
            errorInfo.setMsg("Twitter not config.");
            callback.onError(errorInfo);
            callback.onFinish();
            return;
        }
        // Stored before any login starts so onActivityResult can match the returning activity.
        this.activity = activity;
        this.callback = callback;
        Object session = com.twitter.sdk.android.core.q.e().f().t();
        // With no stored session the interactive login starts; otherwise the session is reused
        // directly.
        if (session == null) twitterLoginApi.j(activity, sessionCallback);
        else loginWithSession((com.twitter.sdk.android.core.a) session);
    }

    final void loginWithSession(com.twitter.sdk.android.core.a session) {
        String nickname = session.d();
        String accessToken = ((TwitterAuthToken) session.a()).a;
        String openId = String.valueOf(session.c());
        // No email or avatar is available here, so both are sent as empty strings.
        LoginManager.fastLogin(platformId, nickname, accessToken, openId, "", "",
                new LoginListenerAdapter(this));
    }
}
