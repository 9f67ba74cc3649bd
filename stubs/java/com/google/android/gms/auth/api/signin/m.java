package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import core.play.services.common.tasks.AsyncResult;

/** Stand-in for Google Sign-In (the names the app code uses, obfuscated ones included). */
public class m {
    private static GoogleSignInAccount lastAccount;

    /** getClient. */
    public static v j(Context context, GoogleSignInOptions options) {
        return new v(options);
    }

    /** getLastSignedInAccount: the account of the last sign-in, or null; like Google's, it needs a context. */
    public static GoogleSignInAccount a(Context context) {
        Objects.requireNonNull(context, "context");
        return lastAccount;
    }

    /** getSignedInAccountFromIntent: the account chosen in the sign-in intent's answer. */
    public static AsyncResult<GoogleSignInAccount> b(Intent data) {
        String email = data == null ? null : data.getStringExtra("authAccount");
        if (email == null) {
            return new AsyncResult<>(null, new Exception("12501: sign in cancelled"));
        }
        lastAccount = new GoogleSignInAccount(email, data.getStringExtra(v.EXTRA_SERVER_CLIENT_ID));
        return new AsyncResult<>(lastAccount, null);
    }
}
