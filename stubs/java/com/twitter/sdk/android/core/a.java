package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public abstract class a {
    private final TwitterAuthToken authToken;
    private final long userId;
    private final String userName;

    a(TwitterAuthToken authToken, long userId, String userName) {
        this.authToken = authToken;
        this.userId = userId;
        this.userName = userName;
    }

    /** User name. */
    public String d() {
        return userName;
    }

    /** Auth token. */
    public Object a() {
        return authToken;
    }

    /** User id. */
    public long c() {
        return userId;
    }
}
