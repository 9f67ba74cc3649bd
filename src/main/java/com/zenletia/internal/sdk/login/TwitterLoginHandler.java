/*
 * Implements Twitter sign-in as a LoginPlatform. init configures the Twitter SDK with the key and
 * secret stored in SdkData and creates the auth client. signIn reuses an active Twitter session or
 * starts authorization with TwitterLoginCallback as the session callback, and activity results are
 * forwarded to the auth client. loginWithSession sends the user name, auth token and user id to
 * LoginManager.fastLogin, and TwitterUserInfoCallback reports the result.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import app.auth.LoginListener;

final class TwitterLoginHandler extends LoginPlatform {
    /**
     * activity and callback mark the pending login; signIn sets them, and onActivityResult
     * forwards results only while they match.
     */
    Activity activity;
    LoginListener callback;
    private TwitterAuthClient twitterAuthClient;
    /**
     * Created once per handler and reused for every authorize call.
     */
    private Callback<TwitterSession> sessionCallback = new TwitterLoginCallback(this);

    TwitterLoginHandler() {
        super(4);
    }

    @Override
    final void init(Context context) {
        String key = SdkData.getInstance().getData().getChild("twitter_key").optString();
        String secret = SdkData.getInstance().getData().getChild("twitter_token").optString();
        // Both key and secret are required; without them twitterAuthClient stays null and signIn
        // reports "Twitter not config.".
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) return;

        TwitterConfig.Builder builder = new TwitterConfig.Builder(context);
        builder.logger(new DefaultLogger(Log.DEBUG));
        builder.twitterAuthConfig(new TwitterAuthConfig(key, secret));
        builder.debug(true);
        Twitter.initialize(builder.build());

        twitterAuthClient = new TwitterAuthClient();
    }

    @Override
    final boolean isAvailable() {
        // TwitterCore.getInstance depends on Twitter having been initialized by init, which is
        // skipped when the key or secret is empty.
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session != null;
    }

    @Override
    final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // twitterAuthClient is non-null here, because callback is set only after signIn passes its
        // null check on the client.
        if (activity == this.activity && callback != null)
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    final void signIn(Activity activity, LoginListener callback) {
        if (twitterAuthClient == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(0);
            errorInfo.setMsg("Twitter not config.");
            callback.onError(errorInfo);
            callback.onFinish();
            return;
        }
        this.activity = activity;
        this.callback = callback;
        // An active session skips the authorization screen and logs in directly.
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session == null) twitterAuthClient.authorize(activity, sessionCallback);
        else loginWithSession(session);
    }

    final void loginWithSession(TwitterSession session) {
        String nickname = session.getUserName();
        String accessToken = session.getAuthToken().token;
        // The numeric user id is turned into text to serve as the open id; email and avatar are
        // sent as empty strings.
        String openId = String.valueOf(session.getUserId());
        LoginManager.fastLogin(platformId, nickname, accessToken, openId, "", "",
                new TwitterUserInfoCallback(this));
    }
}
