/*
 * Receives the outcome of one platform login started from a LoginDialog button. onFinish undoes
 * that attempt's setup: it closes the loading dialog, re-enables the button that was pressed and
 * resets the manager's platType to 1.
 */
package com.zenletia.internal.sdk.login;

import android.view.View;
import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import lib.sdk.core.common.ui.LoadingDialog;
import app.auth.LoginAdapter;

/**
 * Drives the login dialog's loading state for one login attempt.
 */
final class PlatformLoginCallback extends LoginAdapter {

    final LoginDialog owner;
    final LoadingDialog dialog;
    final LoginManager manager;
    final View view;

    PlatformLoginCallback(LoginDialog owner, LoadingDialog dialog, LoginManager manager, View view) {
        this.owner = owner;
        this.dialog = dialog;
        this.manager = manager;
        this.view = view;
    }

    @Override
    public final void onFinish() {
        dialog.dismiss();
        view.setEnabled(true);
        // Resetting here rather than in onSuccess or onError puts the manager's shared platType
        // back to 1 on whichever path reaches onFinish.
        manager.platType = 1;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // On error the login dialog stays open; only a toast is shown.
        manager.dispatchError(errorInfo);
        Toast.makeText(owner.getContext(), errorInfo.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(UserInfo userInfo) {
        // Both dialogs are closed before success is passed on.
        dialog.dismiss();
        owner.dismiss();
        manager.dispatchSuccess(userInfo);
    }
}
