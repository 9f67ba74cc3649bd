package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the names the app code uses, obfuscated ones included). */
public class FacebookRequestError {
    private final FacebookException exception;

    public FacebookRequestError(String message) {
        this.exception = new FacebookException(message);
    }

    /** The exception. */
    public FacebookException e() {
        return exception;
    }

    /** The error message. */
    public String c() {
        return exception.getMessage();
    }
}
