package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the names the app code uses, obfuscated ones included). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
