/*
 * Both paths first dismiss the loading dialog. On failure the ResponseError is turned into a
 * message through LoginManager.buildErrorInfo and only shown as a toast; unlike the login
 * callbacks, nothing is dispatched to LoginManager's listeners, so a failed reset stays within
 * this dialog.
 */
package com.zenletia.internal.sdk.login;

import android.widget.Toast;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import lib.sdk.core.common.ui.LoadingDialog;

/**
 * Handles the forgot-password request sent from ForgetPasswordDialog.
 */
final class ForgetPasswordCallback implements RequestListener {
    final ForgetPasswordDialog owner;
    final LoadingDialog dialog;

    ForgetPasswordCallback(ForgetPasswordDialog owner, LoadingDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onError(HttpRequest req, ResponseError error) {
        dialog.dismiss();
        // The button is re-enabled so the user can retry; the dialog stays open.
        owner.okButton.setEnabled(true);
        // Only the message of the built ErrorInfo is used; its code and throwable are dropped.
        String errorMessage = LoginManager.buildErrorInfo(error).getMsg();
        Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(HttpRequest req, Response response) {
        dialog.dismiss();
        // The server's message is shown, then the dialog is closed.
        Toast.makeText(owner.getContext(), response.message, Toast.LENGTH_SHORT).show();
        owner.dismiss();
    }
}
