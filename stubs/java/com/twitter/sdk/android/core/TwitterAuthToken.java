package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class TwitterAuthToken {
    /** The token. */
    public final String a;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.a = token;
        this.secret = secret;
    }
}
