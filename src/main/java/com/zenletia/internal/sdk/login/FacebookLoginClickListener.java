package com.zenletia.internal.sdk.login;

import android.view.View;

final class LoginTypeThreeClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    LoginTypeThreeClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LoginDialog.platformLogin(dialog, v, 3);
    }

}
