/*
 * Click handler that opens the forget-password dialog on the activity that owns the given login
 * dialog.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;


final class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginDialog owner;

    ForgetPasswordClickListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Starts the login flow on the activity that owns this dialog.
        LoginManager.getInstance().showForgetPasswordDialog(owner.getOwnerActivity());
    }
}
