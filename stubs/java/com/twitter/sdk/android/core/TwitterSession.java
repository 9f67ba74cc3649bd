package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class TwitterSession extends a {
    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId, userName);
    }
}
