/*
 * Forwards a click to SimpleLoginDialog.submitLogin for the dialog it was built with; the clicked
 * view is not used.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;

final class SimpleLoginClickListener implements View.OnClickListener {
    final SimpleLoginDialog owner;

    SimpleLoginClickListener(SimpleLoginDialog loginDialog) {
        this.owner = loginDialog;
    }

    @Override
    public final void onClick(View v) {
        SimpleLoginDialog.submitLogin(this.owner);
    }
}
