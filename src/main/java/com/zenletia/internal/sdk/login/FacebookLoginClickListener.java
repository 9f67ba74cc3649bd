/*
 * Forwards a click to LoginDialog.platformLogin with the dialog, the clicked view and the fixed
 * value 3.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;

final class FacebookLoginClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    FacebookLoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LoginDialog.platformLogin(dialog, v, 3);
    }

}
