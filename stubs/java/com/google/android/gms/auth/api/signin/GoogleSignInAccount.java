package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Google Sign-In (the members the app code uses). */
public class GoogleSignInAccount {
    private final String email;
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String email, String serverClientId) {
        this.email = email;
        // The id and token come from the email, unlike Google's account id and signed ID token.
        this.id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        this.idToken = "gid." + id + "." + serverClientId;
    }

    /** Display name: the part of the address before the "@". */
    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    /** The ID token, for the server client id. */
    public String getIdToken() {
        return idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    /** Photo URL: none. */
    public Uri getPhotoUrl() {
        return null;
    }
}
