package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public abstract class n<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
