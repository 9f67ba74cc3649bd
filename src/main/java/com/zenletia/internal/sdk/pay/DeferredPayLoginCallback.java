/*
 * Completes a purchase that PayController put off until login, keyed by the controller's
 * pendingProductId. Both handlers do nothing when no product is pending and clear it after acting,
 * so each deferred purchase is either paid or reported only once; if onSuccess runs first, a
 * following onFinish finds nothing left to cancel.
 */
package com.zenletia.internal.sdk.pay;

import android.text.TextUtils;

import app.auth.LoginAdapter;
import app.pay.api.PurchaseManager;

import com.zenletia.sdk.login.bean.UserInfo;

final class DeferredPayLoginCallback extends LoginAdapter {
    final PayController flow;

    DeferredPayLoginCallback(PayController controller) {
        this.flow = controller;
    }

    @Override
    public final void onFinish() {
        // A cancelled login drops the deferred purchase and logs it as an error.
        if (!TextUtils.isEmpty(this.flow.pendingProductId)) {
            PurchaseManager.getInstance().onError(this.flow.pendingProductId, null, "cancel login");
            this.flow.pendingProductId = null;
        }
    }

    @Override
    public final void onSuccess(UserInfo user) {
        // A successful login pays for the deferred product in the controller's activity and then
        // clears it.
        if (!TextUtils.isEmpty(this.flow.pendingProductId)) {
            this.flow.pay(this.flow.activity, this.flow.pendingProductId);
            this.flow.pendingProductId = null;
        }
    }
}
