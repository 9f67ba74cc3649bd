package com.twitter.sdk.android.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Part of the Twitter Kit stand-in: makes the session of an authorized user. */
public final class StandInTwitter {
    private StandInTwitter() {
    }

    public static void signIn(String screenName, Callback<TwitterSession> callback) {
        long userId = UUID.nameUUIDFromBytes(screenName.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE;
        String key = Twitter.config == null ? "" : Twitter.config.authConfig.consumerKey;
        TwitterSession session = new TwitterSession(new TwitterAuthToken("tw." + userId + "." + key, "secret." + userId), userId, screenName);
        TwitterCore.getInstance().getSessionManager().set(session);
        callback.success(new Result<>(session));
    }

    public static void cancel(Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Authorization failed, request was canceled."));
    }
}
