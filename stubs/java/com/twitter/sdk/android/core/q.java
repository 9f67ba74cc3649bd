package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class q {
    private static q instance;
    private final SessionManager sessions = new SessionManager();

    /** TwitterCore.getInstance. */
    public static synchronized q e() {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    /** getSessionManager. */
    public SessionManager f() {
        return sessions;
    }
}
