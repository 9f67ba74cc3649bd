/*
 * Handles the reply to the login request sent by SimpleLoginDialog. Failure closes the loading
 * dialog, re-enables the login button, dispatches the error to LoginManager's listeners and toasts
 * its message; success closes both dialogs and hands LoginManager the user parsed from the
 * response.
 */
package com.zenletia.internal.sdk.login;

import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import lib.sdk.core.common.ui.LoadingDialog;

final class SimpleLoginCallback implements RequestListener {

    final SimpleLoginDialog dialog;
    final LoadingDialog progressDialog;

    SimpleLoginCallback(SimpleLoginDialog dia, LoadingDialog progress) {
        dialog = dia;
        progressDialog = progress;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        progressDialog.dismiss();
        dialog.loginButton.setEnabled(true);
        LoginManager lm = (LoginManager) LoginManager.getInstance();
        ErrorInfo info = LoginManager.buildErrorInfo(error);
        lm.dispatchError(info);
        Toast.makeText(dialog.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(HttpRequest request, Response response) {
        progressDialog.dismiss();
        dialog.dismiss();
        LoginManager lm = (LoginManager) LoginManager.getInstance();
        UserInfo info = LoginManager.parseUserInfo(response);
        // The password typed into the dialog is copied in rather than taken from the reply, so the
        // dispatched UserInfo carries it.
        info.setPassword(dialog.password);
        lm.dispatchSuccess(info);
    }

}
