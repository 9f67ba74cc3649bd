/*
 * Shows a loading dialog as soon as it is built and dismisses it on success, error, cancel or
 * finish.
 */
package com.zenletia.internal.sdk.pay;

import android.app.Activity;

import lib.sdk.core.common.ui.LoadingDialog;

/**
 * 处理通用付款事件.
 */
final class PayDialogCallback implements PayManager.PayCallback {
    final PayController controller; // 流程控制器
    final Activity activity; // 当前活动界面
    // 等待框
    LoadingDialog dialog;

    PayDialogCallback(PayController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;

        // 初始化
        this.dialog = new LoadingDialog(activity);

        // 显示
        this.dialog.show();
    }

    private void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Nulling the field after dismissal makes later outcome calls do nothing, so two
            // outcomes for one purchase dismiss only once.
            this.dialog = null;
        }
    }

    @Override
    public final void onSuccess(String productCode) {
        dismissDialog();
    }

    @Override
    public final void onError(String productCode, Throwable ex, String message) {
        dismissDialog();
    }

    @Override
    public final void onCancel(String productCode) {
        dismissDialog();
    }

    @Override
    public final void onFinish(String productCode) {
        dismissDialog();
    }
}
