package com.facebook;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class AccessToken {
    private static AccessToken current;

    final String email;
    final String userId;
    private final String token;

    /** The token of the account signed in under this email address. */
    public AccessToken(String email) {
        this.email = email;
        // The id and token derive from the email here; the SDK's come from Facebook's own login.
        this.userId = Long.toString(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        this.token = "fb." + userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }
}
