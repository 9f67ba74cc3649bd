package com.zenletia.internal.sdk.login;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener {
    final SimpleLoginDialog owner;

    LoginClickListener2(SimpleLoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public final void onClick(View v) {
        SimpleLoginDialog.submitLogin(this.owner);
    }
}
