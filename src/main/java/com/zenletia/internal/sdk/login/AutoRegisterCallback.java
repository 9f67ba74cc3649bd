/*
 * Handles the server's reply to an auto-register request made through LoginManager. On success it
 * reads the new account's username and password from the JSON body and goes straight on to a
 * password login, reusing the same owner and loading dialog; on failure it ends the attempt for
 * LoginManager's listeners.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;
import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;
import lib.sdk.core.common.ui.LoadingDialog;

final class AutoRegisterCallback implements RequestListener {
    final LoginManager owner;
    final LoadingDialog progressDialog;

    AutoRegisterCallback(LoginManager loginManager, LoadingDialog progressDialog) {
        this.owner = loginManager;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {
        LoginManager mgr = (LoginManager) LoginManager.getInstance();
        ErrorInfo errorInfo = LoginManager.buildErrorInfo(error);
        // The loading dialog may be null; then no toast is shown, but the error and the end of
        // login are still dispatched.
        if (progressDialog != null) {
            Context ctx = progressDialog.getContext();
            progressDialog.dismiss();
            Toast.makeText(ctx, errorInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // The error is dispatched before the end of login, so listeners learn the cause before
        // they see the attempt finish.
        mgr.dispatchError(errorInfo);
        mgr.dispatchLoginEnd();
    }

    @Override
    public final void onSuccess(HttpRequest request, Response resp) {
        // extract credentials and proceed with login flow
        String user = resp.json.getChild("username").optString();
        String pass = resp.json.getChild("password").optString();
        LoginManager.loginWithPassword(this.owner, this.progressDialog, user, pass);
    }
}
