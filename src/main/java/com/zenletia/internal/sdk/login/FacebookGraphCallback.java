/*
 * Receives the Facebook Graph response for a logged-in user and turns it into an SDK fast login.
 * On success it reads the name, id, email and picture URL, then calls LoginManager.fastLogin with
 * the access token and a FacebookUserInfoCallback that reports the outcome. On a Graph error, or
 * an exception while reading, it sends an ErrorInfo to the owner's listener, calls onFinish and
 * resets the owner. When the owner has no listener, the response is dropped.
 */
package com.zenletia.internal.sdk.login;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.zenletia.sdk.login.bean.ErrorInfo;

import org.json.JSONObject;

final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {

    final FacebookLoginHandler owner;
    final AccessToken token;

    FacebookGraphCallback(FacebookLoginHandler owner, AccessToken token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // The listener is checked once here; every later call on it in this method relies on that
        // check.
        if (owner.listener != null) {
            if (response.getError() == null) {
                try {
                    String userName = object.optString("name");
                    String openId = object.optString("id");
                    String email = object.optString("email");

                    // If the picture or data object is missing, optJSONObject returns null and the
                    // chained call throws. That exception is swallowed, so the login goes on with
                    // a null avatar URL.
                    String avatarUrl = null;
                    try {
                        avatarUrl = object.optJSONObject("picture")
                                .optJSONObject("data").optString("url");
                    } catch (Exception ignored) {
                    }

                    LoginManager.fastLogin(owner.platformId,
                            userName, token.getToken(), openId, email, avatarUrl,
                            new FacebookUserInfoCallback(this));
                } catch (Exception exp) {
                    // Code 2 marks a failure to read the user info, while a Graph request error
                    // below uses code 0.
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setMsg("Invalid facebook user info.");
                    errorInfo.setCode(2);
                    errorInfo.setThrowable(exp);
                    owner.listener.onError(errorInfo);
                    owner.listener.onFinish();
                    owner.reset();
                }
            } else {
                // The Graph error supplies both the exception and the message that go to the
                // listener.
                FacebookRequestError requestError = response.getError();
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setThrowable(requestError.getException());
                errorInfo.setCode(0);
                errorInfo.setMsg(requestError.getErrorMessage());
                owner.listener.onError(errorInfo);
                owner.listener.onFinish();
                owner.reset();
            }
        }
    }
}
