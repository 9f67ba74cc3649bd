package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
