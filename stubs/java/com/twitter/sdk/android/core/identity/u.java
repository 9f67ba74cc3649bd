package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.StandInTwitter;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.n;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class u {
    /** The request code of the authorize screen, as the real kit's. */
    public static final int REQUEST_CODE = 140;
    private n<TwitterSession> callback;

    /** authorize: opens the authorize screen; its answer comes back through R. */
    public void j(Activity activity, n<TwitterSession> callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent("com.twitter.AUTHORIZE"), REQUEST_CODE);
    }

    /**
     * onActivityResult: RESULT_OK with the user's screen name under "authAccount" signs in,
     * anything else fails as cancelled.
     */
    public void R(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        n<TwitterSession> answer = callback;
        callback = null;
        String screenName = data == null ? null : data.getStringExtra("authAccount");
        if (resultCode == Activity.RESULT_OK && screenName != null) {
            StandInTwitter.signIn(screenName, answer);
        } else {
            StandInTwitter.cancel(answer);
        }
    }
}
