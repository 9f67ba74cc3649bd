package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class FacebookRequestError {
    private final FacebookException exception;

    public FacebookRequestError(String message) {
        this.exception = new FacebookException(message);
    }

    public FacebookException getException() {
        return exception;
    }

    public String getErrorMessage() {
        return exception.getMessage();
    }
}
