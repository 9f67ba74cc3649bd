/*
 * Login dialog filled in beforehand with a known username and password, shown in text views with a
 * single login button. onCreate starts a countdown timer bound to the dialog and registers a
 * global-layout listener on the root view. submitLogin posts func Login with plat_type 1 and the
 * stored credentials, counting each attempt, and SimpleLoginCallback handles the reply.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenletia.internal.sdk.base.SdkConstants;
import lib.sdk.core.auth.R;
import http.request.HttpClient;
import http.request.HttpRequest;
import lib.sdk.core.common.ui.LoadingDialog;

final class SimpleLoginDialog extends BaseLoginDialog {
    String username;
    String password;
    Button loginButton;
    /**
     * Starts at 0 and increases by one on each submitLogin call.
     */
    int attemptCount;

    SimpleLoginDialog(Context context, String user, String pass) {
        super(context);
        this.username = user;
        this.password = pass;
    }

    static void submitLogin(SimpleLoginDialog dialog) {
        // The attempt is counted before the request is built, so a request that later fails still
        // counts.
        dialog.attemptCount++;
        // Disabled before the request is sent, so repeated taps cannot post duplicate logins; this
        // class never enables it again.
        dialog.loginButton.setEnabled(false);

        LoadingDialog progress = new LoadingDialog(dialog.getContext());
        progress.show();

        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addParam("func", "Login");
        request.addLongParam("plat_type", 1L);
        request.addParam("username", dialog.username);
        request.addParam("password", dialog.password);
        request.setListener(new SimpleLoginCallback(dialog, progress));
        request.executeAsync();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupCancelListener();
        setContentView(R.layout.zenletia_login_dialog_login2);

        TextView userView = (TextView) findViewById(R.id.zenletia_username);
        TextView passView = (TextView) findViewById(R.id.zenletia_password);
        userView.setText(this.username);
        passView.setText(this.password);

        loginButton = (Button) findViewById(R.id.zenletia_login);
        loginButton.setOnClickListener(new SimpleLoginClickListener(this));

        // The timer starts as soon as the dialog is created, before the user can press login.
        LoginButtonCountdownTimer timer = new LoginButtonCountdownTimer(this);
        timer.start();

        // capture screenshot after layout
        View rootView = getRootView();
        ScreenshotLayoutListener screenshotListener = new ScreenshotLayoutListener(this, rootView);
        // A global-layout listener fires only after the views have been measured and laid out, so
        // the root view has its final size by then.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(screenshotListener);
    }
}
