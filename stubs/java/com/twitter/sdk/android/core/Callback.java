package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public abstract class Callback<T> extends n<T> {
}
