package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the names the app code uses, obfuscated ones included). */
public class A {
    private final FacebookRequestError error;

    A(FacebookRequestError error) {
        this.error = error;
    }

    /** The error, or null when the request succeeded. */
    public FacebookRequestError a() {
        return error;
    }
}
