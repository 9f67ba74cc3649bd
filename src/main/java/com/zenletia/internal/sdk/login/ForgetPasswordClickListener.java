package com.zenletia.internal.sdk.login;

import android.view.View;


final class ShowLoginDialogClickListener implements View.OnClickListener {
    final LoginDialog owner;

    ShowLoginDialogClickListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Starts the login flow on the activity that owns this dialog.
        LoginManager.getInstance().startLogin(owner.getOwnerActivity());
    }
}
