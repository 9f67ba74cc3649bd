package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.StandInTwitter;
import com.twitter.sdk.android.core.TwitterSession;

/** Stand-in for Twitter Kit (the members the app code uses). */
public class TwitterAuthClient {
    /** The request code of the authorize screen, as the real kit's. */
    public static final int REQUEST_CODE = 140;
    private Callback<TwitterSession> callback;

    /** Opens the authorize screen; its answer comes back through onActivityResult. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        // Starts a plain intent rather than the kit's Twitter-app or web authorization flow.
        activity.startActivityForResult(new Intent("com.twitter.AUTHORIZE"), REQUEST_CODE);
    }

    /**
     * RESULT_OK with the user's screen name under "authAccount" signs in,
     * anything else fails as cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> answer = callback;
        callback = null;
        String screenName = data == null ? null : data.getStringExtra("authAccount");
        if (resultCode == Activity.RESULT_OK && screenName != null) {
            StandInTwitter.signIn(screenName, answer);
        } else {
            StandInTwitter.cancel(answer);
        }
    }
}
