/*
 * Deferred owned-purchase query queued by queryPassiveOrders while the billing client is
 * connecting. An OK setup result runs queryUnfinishedPurchases with the saved callback. Any other
 * result answers null, the same value the query gives for an error or an empty list.
 */
package com.zenletia.internal.sdk.pay.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenletia.internal.sdk.pay.PayService;

final class UnfinishedQueryAfterSetup
        implements BillingClientStateListener {
    final GooglePayClient client;
    final PayService.OrderListCallback callback;

    UnfinishedQueryAfterSetup(GooglePayClient client, PayService.OrderListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.queryUnfinishedPurchases(callback);
        } else {
            callback.onResult(null);
        }
    }

}
