/*
 * Passes a click to LoginDialog.platformLogin together with the owning dialog and the clicked
 * view, as the other platform buttons do with their own values.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;

final class TwitterLoginClickListener implements View.OnClickListener {
    final LoginDialog owner;

    TwitterLoginClickListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click to the dialog with the fixed value 4.
        LoginDialog.platformLogin(owner, view, 4);
    }
}
