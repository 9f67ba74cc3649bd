package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class b {
    final int logLevel;

    /** DefaultLogger with a log level. */
    public b(int logLevel) {
        this.logLevel = logLevel;
    }
}
