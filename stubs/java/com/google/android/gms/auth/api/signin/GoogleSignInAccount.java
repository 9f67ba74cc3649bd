package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Google Sign-In (the names the app code uses, obfuscated ones included). */
public class GoogleSignInAccount {
    private final String email;
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String email, String serverClientId) {
        this.email = email;
        this.id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        this.idToken = "gid." + id + "." + serverClientId;
    }

    /** Display name: the part of the address before the "@". */
    public String b() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    /** ID token, for the server client id. */
    public String g() {
        return idToken;
    }

    /** Account id. */
    public String f() {
        return id;
    }

    /** Email. */
    public String c() {
        return email;
    }

    /** Photo URL: none. */
    public Uri h() {
        return null;
    }
}
