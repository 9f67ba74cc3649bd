package com.facebook;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    /** The error, or null when the request succeeded. */
    public FacebookRequestError getError() {
        return error;
    }
}
