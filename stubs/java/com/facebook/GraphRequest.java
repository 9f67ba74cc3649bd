package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers, through the main looper, with the asked fields of the token's user. */
    public void executeAsync() {
        // Answered locally with no network call: the token must be the current one, name is the
        // email's part before '@', and fields other than id, name and email are left out.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken != AccessToken.getCurrentAccessToken()) {
                callback.onCompleted(null, new GraphResponse(new FacebookRequestError("Invalid OAuth access token.")));
                return;
            }
            JSONObject me = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id").split(",")) {
                    if (field.equals("id")) {
                        me.put("id", accessToken.userId);
                    } else if (field.equals("name")) {
                        me.put("name", accessToken.email.substring(0, accessToken.email.indexOf('@')));
                    } else if (field.equals("email")) {
                        me.put("email", accessToken.email);
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse(null));
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
