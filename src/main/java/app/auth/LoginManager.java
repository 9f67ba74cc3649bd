/*
 * Hands out one shared login handler, built on first request as a concrete subclass from another
 * package, behind an abstract API for login, guest login, user info and activity results.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.zenletia.sdk.login.bean.UserInfo;

public abstract class LoginManager {
    private static volatile LoginManager instance;

    public static LoginManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built object, and the second check inside the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new com.zenletia.internal.sdk.login.LoginManager();
                }
            }
        }
        return instance;
    }

    public abstract void showForgetPasswordDialog(Activity context);

    public abstract void guestLogin();

    public abstract UserInfo getUserInfo();

    public abstract boolean isLoggedIn();

    public abstract void addLoginListener(LoginListener listener);

    public abstract void login(Activity context);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract boolean isLoggedInAs(String pid, int plat);
}
