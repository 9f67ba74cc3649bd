package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for Google Sign-In (the names the app code uses, obfuscated ones included). */
public class v {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    private final GoogleSignInOptions options;

    v(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * The sign-in intent. The account picker answers it with the chosen account's name under
     * "authAccount" (AccountManager.KEY_ACCOUNT_NAME), passing on the server client id.
     */
    public Intent h() {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }
}
