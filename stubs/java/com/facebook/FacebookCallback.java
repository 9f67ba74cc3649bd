package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the names the app code uses, obfuscated ones included). */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
