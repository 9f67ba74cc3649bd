/*
 * Deferred purchase request queued by createOrder while the billing client is connecting. An OK
 * setup result continues with querySku, using the saved activity, mode, SKU and callback. Any
 * other setup result fails the order with the debug message.
 */
package com.zenletia.internal.sdk.pay.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenletia.internal.sdk.pay.PayService;
import com.zenletia.internal.sdk.pay.PurchaseMode;

final class SetupThenQueryListener
        implements BillingClientStateListener {
    final GooglePayClient client;
    final Activity activity;
    final PurchaseMode type;
    final String sku;
    final PayService.OrderCallback listener;

    SetupThenQueryListener(GooglePayClient client, Activity activity, PurchaseMode type, String sku, PayService.OrderCallback listener) {
        this.client = client;
        this.activity = activity;
        this.type = type;
        this.sku = sku;
        this.listener = listener;
    }

    /**
     * GooglePayClient forwards only setup results to its queued listeners, so it never calls this
     * method.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.querySku(activity, type, sku, listener);
        } else {
            if (listener != null) {
                listener.onFailed(null, billingResult.getDebugMessage());
            }
        }
    }

}
