package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the members the app code uses). */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
