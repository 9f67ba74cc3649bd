/*
 * Callback contract for one login attempt: the user object on success and an error object on
 * failure.
 */
package app.auth;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * Hears how a login goes: success with the user, an error, and the end of an attempt that did
 * not succeed (after an error, or a cancel).
 */
public interface LoginListener {
    void onSuccess(UserInfo userInfo);

    void onError(ErrorInfo errorInfo);

    void onFinish();
}
