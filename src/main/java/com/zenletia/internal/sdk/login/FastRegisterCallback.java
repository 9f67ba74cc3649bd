/*
 * Handles the reply to the login dialog's fast-register request. Success closes both the loading
 * dialog and the login dialog, then opens a SimpleLoginDialog filled with the username and
 * password the server returned. Failure closes only the loading dialog, re-enables the
 * auto-register button so another try is possible, dispatches the error and shows it as a toast.
 */
package com.zenletia.internal.sdk.login;

import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import lib.sdk.core.common.ui.LoadingDialog;

final class FastRegisterCallback implements RequestListener {

    final LoginDialog dialog;
    final LoadingDialog progressDialog;

    FastRegisterCallback(LoginDialog dia, LoadingDialog progress) {
        dialog = dia;
        progressDialog = progress;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        // progressDialog must be non-null, as both paths dismiss it without a check.
        progressDialog.dismiss();
        dialog.autoRegisterButton.setEnabled(true);
        LoginManager lm = (LoginManager) LoginManager.getInstance();
        ErrorInfo info = LoginManager.buildErrorInfo(error);
        lm.dispatchError(info);
        Toast.makeText(dialog.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(HttpRequest request, Response response) {
        progressDialog.dismiss();
        dialog.dismiss();
        String username = response.json.getChild("username").optString();
        String password = response.json.getChild("password").optString();
        new SimpleLoginDialog(dialog.getContext(), username, password).show();
    }

}
