/*
 * Main login dialog offering username and password sign-in, one-tap registration, a
 * forgotten-password action and optional Google, Facebook and Twitter buttons. onCreate restores
 * the last saved credentials, wires each control to its click listener, and shows only the
 * platform buttons listed under the ad_login config node. The static helpers are what those
 * listeners call. Each disables the control that was pressed and shows a loading dialog. It then
 * either posts a request to the TIT API URL with plat_type 1 or hands off to a LoginPlatform, and
 * a callback object handles the reply.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.internal.sdk.base.SdkData;
import lib.sdk.core.auth.R;
import http.request.HttpClient;
import http.request.HttpRequest;
import lib.sdk.core.common.ui.LoadingDialog;
import app.data.util.ConfigNode;
import app.data.util.Logger;

final class LoginDialog extends BaseLoginDialog {
    private Logger logger = new Logger("LoginDialog");
    /**
     * Both buttons are assigned in onCreate; the static helpers dereference them, so they must not
     * run before onCreate.
     */
    Button signInButton;
    Button autoRegisterButton;

    LoginDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }

    /**
     * Asks the server for a generated account with func FastReg. FastRegisterCallback receives
     * both dialogs, and nothing here enables autoRegisterButton again.
     */
    static void fastRegister(LoginDialog dialog) {
        dialog.autoRegisterButton.setEnabled(false);

        LoadingDialog progress = new LoadingDialog(dialog.getContext());
        progress.show();

        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addParam("func", "FastReg");
        request.addLongParam("plat_type", 1L);
        request.setListener(new FastRegisterCallback(dialog, progress));
        request.executeAsync();
    }

    /**
     * Starts third-party sign-in for platform code plat using the channel that
     * LoginManager.getChannel returns.
     */
    static void platformLogin(LoginDialog dialog, View view, int plat) {
        view.setEnabled(false);

        LoadingDialog progress = new LoadingDialog(dialog.getContext());
        progress.show();

        LoginManager manager = (LoginManager) LoginManager.getInstance();
        LoginPlatform platform = manager.getChannel(plat);
        // Proceeds only if the channel exists and platType is still 1, then switches platType to
        // the platform's id. For example, if platType is already 3, tapping Google (2) just closes
        // the loading dialog and re-enables the button.
        if (platform != null && manager.platType == 1) {
            manager.platType = platform.platformId;
            platform.signIn(dialog.getOwnerActivity(), new PlatformLoginCallback(dialog, progress, manager, view));
        } else {
            // With no usable channel, the button is released at once and no callback is created.
            progress.dismiss();
            view.setEnabled(true);
        }
    }

    /**
     * Posts func Login with plat_type 1 and the typed credentials; the plain password also goes to
     * PasswordLoginCallback.
     */
    static void login(LoginDialog dialog, String user, String pass) {
        dialog.signInButton.setEnabled(false);

        LoadingDialog progress = new LoadingDialog(dialog.getContext());
        progress.show();

        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addParam("func", "Login");
        request.addLongParam("plat_type", 1L);
        request.addParam("username", user);
        request.addParam("password", pass);
        request.setListener(new PasswordLoginCallback(dialog, progress, pass));
        request.executeAsync();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupCancelListener();
        setContentView(R.layout.zenletia_login_dialog_login);

        // restore last username/password from preferences
        EditText userInput = (EditText) findViewById(R.id.zenletia_username);
        userInput.setText(SdkData.getInstance().getPreferenceString("login.lastUsername"));
        EditText passInput = (EditText) findViewById(R.id.zenletia_password);
        passInput.setText(SdkData.getInstance().getPreferenceString("login.lastPassword"));

        ImageButton eyeButton = (ImageButton) findViewById(R.id.zenletia_eye);
        signInButton = (Button) findViewById(R.id.zenletia_signIn);
        signInButton.setOnClickListener(new LoginClickListener(this, userInput, passInput));

        findViewById(R.id.zenletia_forget).setOnClickListener(new ForgetPasswordClickListener(this));
        eyeButton.setOnClickListener(new PasswordVisibilityListener(this, passInput, eyeButton));

        autoRegisterButton = (Button) findViewById(R.id.zenletia_autoRegister);
        autoRegisterButton.setOnClickListener(new AutoRegisterClickListener(this));

        View bottomBar = findViewById(R.id.zenletia_bottom);
        ImageButton googleBtn = (ImageButton) findViewById(R.id.zenletia_google);
        googleBtn.setOnClickListener(new GoogleLoginClickListener(this));
        ImageButton facebookBtn = (ImageButton) findViewById(R.id.zenletia_facebook);
        facebookBtn.setOnClickListener(new FacebookLoginClickListener(this));
        ImageButton twitterBtn = (ImageButton) findViewById(R.id.zenletia_twitter);
        twitterBtn.setOnClickListener(new TwitterLoginClickListener(this));

        // Each child of ad_login holds a platform code at index 0, and codes 2, 3 and 4 reveal the
        // Google, Facebook and Twitter buttons.
        ConfigNode adLogin = SdkData.getInstance().getData().getChild("ad_login");
        int count = adLogin.size();
        for (int i = 0; i < count; i++) {
            int plat = adLogin.getChildAt(i).optInt(0);
            // Code 1, which is the same value sent as plat_type for password login, and unknown
            // codes skip the bottom-bar line, so the bar shows only once a third-party button is
            // visible. For example, codes [1, 3] show Facebook and the bar, while [1] leaves the
            // bar hidden.
            switch (plat) {
                case 1:
                    continue;
                case 2:
                    googleBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    facebookBtn.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    twitterBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    this.logger.warn("Unknown plat: " + plat, null);
                    continue;
            }
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
