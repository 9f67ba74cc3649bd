package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
