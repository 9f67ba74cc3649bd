package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for Google Sign-In (the members the app code uses). */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * The sign-in intent; the account picker answers it with the chosen account's name under
     * "authAccount" (AccountManager.KEY_ACCOUNT_NAME), passing on the server client id.
     */
    public Intent getSignInIntent() {
        // Only the server client id goes along; the email flag is ignored here.
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }
}
