/*
 * Base for a third-party sign-in channel identified by platformId. Subclasses set themselves up,
 * report whether they are available and start sign-in; activity results reach an optional hook.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.auth.LoginListener;

abstract class LoginPlatform {
    final int platformId;

    LoginPlatform(int id) {
        this.platformId = id;
    }

    abstract void init(Context context);

    abstract boolean isAvailable();

    abstract void signIn(Activity activity, LoginListener callback);

    /**
     * Empty by default, so only platforms that need activity results override it.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
