package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class LoginManager {
    /** The request code of the login screen, as the real SDK's. */
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The login screen's answer goes to this callback: RESULT_OK with the account's email under
     * "authAccount" signs in, anything else cancels.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            String email = data == null ? null : data.getStringExtra("authAccount");
            if (resultCode == Activity.RESULT_OK && email != null) {
                AccessToken token = new AccessToken(email);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            } else {
                // Every failure ends as a cancel here and onError is never called, unlike the SDK,
                // which reports login errors through it.
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }
}
