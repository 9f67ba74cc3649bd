package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import com.google.android.gms.tasks.Task;

/** Stand-in for Google Sign-In (the members the app code uses). */
public class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account of the last sign-in, or null; like Google's, it needs a context. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Objects.requireNonNull(context, "context");
        return lastAccount;
    }

    /** The account chosen in the sign-in intent's answer. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("authAccount");
        if (email == null) {
            return new Task<>(null, new Exception("12501: sign in cancelled"));
        }
        // Unlike Google's, it builds the account from the "authAccount" extra alone and keeps it
        // as the last sign-in.
        lastAccount = new GoogleSignInAccount(email, data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_CLIENT_ID));
        return new Task<>(lastAccount, null);
    }
}
