/*
 * Finishes a username and password login request for the login dialog. On failure it dismisses the
 * loading dialog and re-enables the sign-in button so the user can retry. It then passes the
 * mapped error to LoginManager and shows its message as a toast. On success it closes both dialogs
 * and hands the parsed user to LoginManager.dispatchSuccess.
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

final class PasswordLoginCallback implements RequestListener {

    final LoginDialog dialog;
    final LoadingDialog progressDialog;
    final String password;

    PasswordLoginCallback(LoginDialog dialog, LoadingDialog progressDialog, String password) {
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.password = password;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        progressDialog.dismiss();
        dialog.signInButton.setEnabled(true);
        LoginManager lm = (LoginManager) LoginManager.getInstance();
        ErrorInfo info = LoginManager.buildErrorInfo(error);
        // dispatchError reaches listeners only while a login is marked as running, but the toast
        // below always shows.
        lm.dispatchError(info);
        Toast.makeText(dialog.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(HttpRequest request, Response response) {
        progressDialog.dismiss();
        dialog.dismiss();
        LoginManager lm = (LoginManager) LoginManager.getInstance();
        UserInfo info = LoginManager.parseUserInfo(response);
        // The typed password is set here, but dispatchSuccess clears it again before the user is
        // stored or sent to listeners.
        info.setPassword(password);
        lm.dispatchSuccess(info);
    }

}
