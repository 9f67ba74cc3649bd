package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class SessionManager {
    private a active;

    /** The active session, or null. */
    public a t() {
        return active;
    }

    void set(a session) {
        active = session;
    }
}
