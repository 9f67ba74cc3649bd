package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK (core and login; the names the app code uses, obfuscated ones included). */
public class GraphRequest {
    private final AccessToken accessToken;
    private final v callback;
    private Bundle parameters = new Bundle();

    GraphRequest(AccessToken accessToken, v callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, v callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers, through the main looper, with the asked fields of the token's user. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken != AccessToken.getCurrentAccessToken()) {
                callback.j(null, new A(new FacebookRequestError("Invalid OAuth access token.")));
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
            callback.j(me, new A(null));
        });
    }

    /** GraphJSONObjectCallback. */
    public interface v {
        void j(JSONObject object, A response);
    }
}
