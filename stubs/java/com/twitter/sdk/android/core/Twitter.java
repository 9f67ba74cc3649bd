package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the members the app code uses). */
public class Twitter {
    static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
