package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
