package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the members the app code uses). */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
