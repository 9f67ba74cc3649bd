package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class q {
    private static final q INSTANCE = new q();
    private final SessionManager sessions = new SessionManager();

    /** TwitterCore.getInstance. */
    public static q e() {
        return INSTANCE;
    }

    /** getSessionManager. */
    public SessionManager f() {
        return sessions;
    }
}
