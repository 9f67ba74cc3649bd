package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In (the names the app code uses, obfuscated ones included). */
public class GoogleSignInOptions {
    /** DEFAULT_SIGN_IN. */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(null, false);

    final String serverClientId;
    final boolean requestEmail;

    GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    /** Builder. */
    public static class m {
        private String serverClientId;
        private boolean requestEmail;

        public m(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.requestEmail = options.requestEmail;
        }

        /** Request an ID token for this server client id. */
        public m a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /** Request the email address. */
        public m b() {
            this.requestEmail = true;
            return this;
        }

        /** Build. */
        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
