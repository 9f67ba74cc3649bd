/*
 * Lets a caller pass a subclass that overrides only onSuccess, for example, while onError and
 * onFinish still compile and do nothing.
 */
package app.auth;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * A LoginListener that ignores every event; subclasses override the ones they need.
 */
public class LoginAdapter implements LoginListener {
    @Override
    public void onSuccess(UserInfo userInfo) {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    @Override
    public void onFinish() {
    }
}
