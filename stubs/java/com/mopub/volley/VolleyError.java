package com.mopub.volley;

/** Stand-in for the MoPub SDK. */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
