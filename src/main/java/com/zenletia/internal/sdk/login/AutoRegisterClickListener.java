/*
 * Forwards a click to LoginDialog.fastRegister for the dialog it was built with; the clicked view
 * is not used.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;

final class AutoRegisterClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    AutoRegisterClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LoginDialog.fastRegister(dialog);
    }

}
