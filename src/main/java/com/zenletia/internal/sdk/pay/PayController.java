/*
 * Starts purchases only for a logged-in user. start registers the login listener once and keeps
 * the activity. pay either hands the product to PayManager with the current pid and pid type, or
 * stores it in pendingProductId and opens login.
 */
package com.zenletia.internal.sdk.pay;

import android.app.Activity;

import app.auth.LoginListener;
import app.auth.LoginManager;

final class PayController {
    boolean started = false;
    LoginListener loginListener = new DeferredPayLoginCallback(this);
    Activity activity;

    String pendingProductId;

    final void start(Activity activity) {
        if (!started) {
            started = true;
            this.activity = activity;
            LoginManager.getInstance().addLoginListener(loginListener);
        }
    }

    final void pay(Activity activity, String productId) {
        if (started) {
            // Clearing this first means each new pay call replaces any product left over from an
            // earlier login that did not finish.
            pendingProductId = null;
            if (LoginManager.getInstance().isLoggedIn()) {
                String pid = PaySdk.getPid();
                int pidType = PaySdk.getPidType();
                PayManager.getInstance().pay(activity, productId, pid, pidType, new PayDialogCallback(this, activity));
            } else {
                pendingProductId = productId;
                LoginManager.getInstance().login(activity);
            }
        }
    }
}
