package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the members the app code uses). */
public class DefaultLogger {
    final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
