/*
 * Implements Google sign-in as a LoginPlatform. init builds a GoogleSignInClient that requests an
 * ID token for the configured server id and the user's email. signIn either reuses the last
 * signed-in account or starts the sign-in activity with request code 101, and that result comes
 * back through onActivityResult. In both cases the account's name, photo URL, ID token, id and
 * email go to LoginManager.fastLogin, and GoogleLoginCallback reports the outcome. The activity
 * and callback fields hold the single pending login and are cleared once its result has been
 * delivered.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.zenletia.sdk.login.bean.ErrorInfo;

import app.data.util.AppUtils;
import app.data.util.ErrorReporter;
import app.data.util.Logger;
import app.auth.LoginListener;

final class GoogleLoginHandler extends LoginPlatform {
    /**
     * Set by signIn; GoogleLoginCallback and onActivityResult treat a non-null value as meaning a
     * login is still pending.
     */
    Activity activity;
    /**
     * Set by init and read by isAvailable; it stays null until init runs.
     */
    Context context;
    LoginListener callback;
    /**
     * GoogleLoginCallback also logs through this logger.
     */
    Logger logger = new Logger("GoogleLogin");
    private GoogleSignInClient googleSignInClient;

    GoogleLoginHandler() {
        super(2);
    }

    /**
     * Reports a failure with code 0 and the throwable's localized message, then clears the pending
     * login. callback must be non-null, which onActivityResult checks before it gets here.
     */
    private void handleLoginFailure(Throwable throwable) {
        logger.error("login failed", throwable);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setMsg(throwable.getLocalizedMessage());
        errorInfo.setThrowable(throwable);
        errorInfo.setCode(0);
        callback.onError(errorInfo);
        callback.onFinish();
        callback = null;
        activity = null;
    }

    private void loginWithAccount(GoogleSignInAccount account) {
        String displayName = account.getDisplayName();
        // getPhotoUrl may return null, and a missing photo then becomes a null URL instead of a
        // NullPointerException.
        String photoUrl = account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString();
        String idToken = account.getIdToken();
        String id = account.getId();
        String email = account.getEmail();

        // The ID token is sent as the login token and the account id as the open id.
        LoginManager.fastLogin(platformId, displayName, idToken, id, email, photoUrl,
                new GoogleLoginCallback(this));
    }

    @Override
    final void init(Context context) {
        this.context = context;
        // Requires the manifest meta-data "com.zenletia.sdk.login.gwcid"; without it googleSignInClient
        // stays null and signIn fails with a config error.
        String serverId = AppUtils.getMetaData(context, "com.zenletia.sdk.login.gwcid");
        if (TextUtils.isEmpty(serverId)) {
            logger.warn("meta-data[com.zenletia.sdk.login.gwcid] not found", null);
            return;
        }
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(serverId);
        builder.requestEmail();
        GoogleSignInOptions gso = builder.build();
        googleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    @Override
    final boolean isAvailable() {
        // Reports whether an account is already signed in, not whether the client is configured.
        // init must have set context first.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null;
    }

    @Override
    final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Only request code 101, coming from the activity that started the login while a callback
        // is pending, is handled; every other result gets just the base handling.
        if (requestCode == 101 && activity == this.activity && callback != null) {
            logger.info("onActivityResult:resultCode=" + resultCode);
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getException is checked first, so a failed task is reported with its own
                // exception rather than by getResult throwing.
                Exception exp = task.getException();
                if (exp == null) {
                    GoogleSignInAccount account = task.getResult();
                    // A successful task with a null account is turned into an error, so the caller
                    // still receives onError and onFinish.
                    if (account == null) {
                        String message = "Can't get google account info.";
                        Exception exception = new Exception(message);
                        ErrorReporter.getInstance().report(501, 406,
                                "sdk_exception", exception);
                        handleLoginFailure(exception);
                        return;
                    }
                    loginWithAccount(account);
                } else {
                    ErrorReporter.getInstance().report(501, 406,
                            "sdk_exception", exp);
                    handleLoginFailure(exp);
                }
            } catch (Exception e) {
                // An exception thrown while reading the task or starting the fast login ends the
                // pending login with that exception's message.
                ErrorReporter.getInstance().report(501, 406,
                        "sdk_exception", e);
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setMsg(e.getMessage());
                errorInfo.setThrowable(e);
                callback.onError(errorInfo);
                callback.onFinish();
                this.activity = null;
                callback = null;
            }
        }
    }

    @Override
    final void signIn(Activity activity, LoginListener callback) {
        // Without a configured client, the failure goes straight to the given callback and the
        // pending fields are left unchanged.
        if (googleSignInClient == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(0);
            errorInfo.setMsg("Google sign in client not config.");
            logger.error(errorInfo.getMsg());
            callback.onError(errorInfo);
            callback.onFinish();
            return;
        }
        // These are stored before sign-in starts because onActivityResult and GoogleLoginCallback
        // match the result against them.
        this.activity = activity;
        this.callback = callback;
        // A cached account skips the sign-in screen and logs in directly.
        GoogleSignInAccount currentUser = GoogleSignIn.getLastSignedInAccount(activity);
        if (currentUser == null) {
            logger.info("Request google login...");
            // 101 is the request code that onActivityResult filters on.
            activity.startActivityForResult(googleSignInClient.getSignInIntent(), 101);
        } else {
            logger.info("Google have been logged, use last login info.");
            loginWithAccount(currentUser);
        }
    }
}
