package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the members the app code uses). */
public class SessionManager<T> {
    private T active;

    /** The active session, or null. */
    public T getActiveSession() {
        // Held in memory only, where the kit persists sessions.
        return active;
    }

    void set(T session) {
        active = session;
    }
}
