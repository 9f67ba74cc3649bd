package com.zenletia.internal.sdk.login;

import android.content.DialogInterface;

import lib.sdk.core.auth.AuthModule;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseLoginDialog owner;

    DialogCancelListener(BaseLoginDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((LoginManager) AuthModule.getManager()).dispatchLoginEnd();
    }
}
