/*
 * Signs a user in through the Facebook SDK and then fetches their profile from the Graph API.
 * signIn either reuses the cached access token or starts the SDK login. The SDK reports the login
 * outcome to this class through the callback manager, which onActivityResult feeds, and a success
 * leads to requestProfile, whose result FacebookGraphCallback handles. The pending activity,
 * listener and loginRequested flag are shared with those callbacks and cleared by reset after an
 * error or cancel. init must run first, since it creates the callback manager that
 * onActivityResult uses.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.zenletia.sdk.login.bean.ErrorInfo;

import java.util.Arrays;

import app.lifecycle.ActivityLifecycleTracker;
import app.data.util.ErrorReporter;
import app.auth.LoginListener;

final class FacebookLoginHandler extends LoginPlatform implements FacebookCallback<LoginResult> {

    private CallbackManager callbackManager;
    boolean loginRequested;
    LoginListener listener;
    Activity activity;

    FacebookLoginHandler() {
        super(3);
    }

    /**
     * Asks the Graph API "me" request for the id, name, email and picture fields of the token's
     * user. The request runs asynchronously, and FacebookGraphCallback receives both this handler
     * and the token.
     */
    private void requestProfile(final AccessToken accessToken) {
        final GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookGraphCallback(this, accessToken));
        final Bundle params = new Bundle();
        params.putString("fields", "id,name,email,picture");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Drops the pending sign-in, so later SDK callbacks find no listener and return early.
     */
    final void reset() {
        listener = null;
        activity = null;
        loginRequested = false;
    }

    @Override
    final void init(Context context) {
        callbackManager = CallbackManager.Factory.create();
        // The SDK login callback is registered only when the Facebook SDK is already initialized.
        if (FacebookSdk.isInitialized())
            com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, this);
        ActivityLifecycleTracker.getInstance().addCallback(new ActivityStateListener(this));
    }

    @Override
    final boolean isAvailable() {
        // Counts as available while the Facebook SDK holds a current access token;
        // LoginManager.isLoggedIn asks this for users whose platform maps to this channel.
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Passes the result on so the SDK can deliver onSuccess, onCancel or onError to this
        // handler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    final void signIn(Activity activity, LoginListener listener) {
        // Without an initialized SDK, the listener gets an error with code 0 and then finish at
        // once, and no sign-in state is stored.
        if (!FacebookSdk.isInitialized()) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(0);
            errorInfo.setMsg("Facebook sdk is not initial.");
            listener.onError(errorInfo);
            listener.onFinish();
            return;
        }
        this.activity = activity;
        this.listener = listener;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Without a cached token the user has to log in first.
        if (accessToken == null) {
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "user_friends", "public_profile"));
        } else {
            requestProfile(accessToken);
        }
    }

    @Override
    public final void onError(FacebookException error) {
        // The exception is reported even when no sign-in is pending.
        ErrorReporter.getInstance().report(501, 406, "sdk_exception", error);

        if (listener == null)
            return;
        ErrorInfo info = new ErrorInfo();
        info.setMsg(error.getMessage());
        info.setCode(0);
        info.setThrowable(error);
        listener.onError(info);
        listener.onFinish();

        reset();
    }

    @Override
    public final void onSuccess(LoginResult result) {
        // A fresh login token leads to the same profile request as a cached one.
        requestProfile(result.getAccessToken());
    }

    @Override
    public final void onCancel() {
        // A cancel sends only onFinish, with no error.
        if (listener == null)
            return;
        listener.onFinish();
        reset();
    }

}
