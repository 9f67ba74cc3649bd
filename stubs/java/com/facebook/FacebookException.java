package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
