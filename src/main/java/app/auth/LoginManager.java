package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.zenletia.sdk.login.bean.UserInfo;

public abstract class LoginManager {
    private static volatile LoginManager instance;

    /**
     * Creates the implementation on the first call. Later calls return that same instance.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new com.zenletia.internal.sdk.login.LoginManager();
                }
            }
        }
        return instance;
    }

    public abstract void startLogin(Activity context);

    public abstract void logout();

    public abstract UserInfo getUserInfo();

    public abstract boolean isLoggedIn();

    public abstract void setAdFactory(LoginListener listener);

    public abstract void onDestroy(Activity context);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * The code arrives as an int, so it has no leading zeros.
     */
    public abstract boolean loginWithCode(String phoneNumber, int code);
}
