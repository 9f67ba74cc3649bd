/*
 * Handles the server reply to a password login request. On error it closes the loading dialog,
 * shows the error text in a toast, then reports the error followed by the end of login. On success
 * it closes the dialog, parses the user from the response and reports success with the submitted
 * password attached.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;
import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import lib.sdk.core.common.ui.LoadingDialog;

final class LoginCallback implements RequestListener {
    final LoginManager owner;
    final LoadingDialog progressDialog;
    final String password;

    LoginCallback(LoginManager loginManager, LoadingDialog progressDialog, String password) {
        this.owner = loginManager;
        this.progressDialog = progressDialog;
        this.password = password;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        LoginManager mgr = (LoginManager) LoginManager.getInstance();
        ErrorInfo errorInfo = LoginManager.buildErrorInfo(error);
        if (progressDialog != null) {
            // The context is read before dismiss so the toast still has one once the dialog is
            // gone.
            Context ctx = progressDialog.getContext();
            progressDialog.dismiss();
            Toast.makeText(ctx, errorInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // These two dispatches run even when there is no progress dialog, always error first.
        mgr.dispatchError(errorInfo);
        mgr.dispatchLoginEnd();
    }

    @Override
    public final void onSuccess(HttpRequest request, Response resp) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        LoginManager lm = (LoginManager) LoginManager.getInstance();
        UserInfo info = LoginManager.parseUserInfo(resp);
        // The password that was sent with the request is copied onto the parsed user before it is
        // passed on.
        info.setPassword(this.password);
        lm.dispatchSuccess(info);
    }
}
