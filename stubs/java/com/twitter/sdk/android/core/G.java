package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class G {
    static f_2 config;

    /** Twitter.initialize. */
    public static void t(f_2 twitterConfig) {
        config = twitterConfig;
    }
}
