/*
 * Base for the login dialogs: on create it fixes the dialog's size and placement, and it lets
 * subclasses make a cancelled dialog end the login flow through LoginManager.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import app.data.util.AppUtils;
import lib.sdk.core.common.ui.BaseDialog;

class BaseLoginDialog extends BaseDialog {
    BaseLoginDialog(Context context) {
        super(context);
    }

    /**
     * Subclasses call this from onCreate; until they do, cancelling the dialog dispatches no login
     * end.
     */
    final void setupCancelListener() {
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(false);
        // The 50 dp side padding and 320 dp width are converted to pixels for the device's
        // density.
        int padding = (int) AppUtils.dpToPx(getContext(), 50.0f);
        setPadding(padding, 0, padding, 0);
        setWidth((int) AppUtils.dpToPx(getContext(), 320.0f));
        setGravity(Gravity.NO_GRAVITY);
    }
}
