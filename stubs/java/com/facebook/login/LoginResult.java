package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK (core and login; the names the app code uses, obfuscated ones included). */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
