package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class TwitterAuthConfig {
    final String consumerKey;
    final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
