/*
 * When a login dialog is cancelled, tells the LoginManager singleton that login has ended; the
 * stored dialog is never read.
 */
package com.zenletia.internal.sdk.login;

import android.content.DialogInterface;


final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseLoginDialog owner;

    DialogCancelListener(BaseLoginDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((LoginManager) LoginManager.getInstance()).dispatchLoginEnd();
    }
}
