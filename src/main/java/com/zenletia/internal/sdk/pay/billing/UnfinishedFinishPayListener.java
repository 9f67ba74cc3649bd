/*
 * Deferred consume queued by checkOrder while the billing client is connecting. An OK setup result
 * runs finishPay with the saved token and union order id, and FinishPayListener then reports the
 * outcome. A failed setup fails the order with the debug message instead.
 */
package com.zenletia.internal.sdk.pay.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zenletia.internal.sdk.pay.PayService;

final class UnfinishedFinishPayListener
        implements BillingClientStateListener {
    final GooglePayClient client;
    final String purchaseToken;
    final String unionOrderId;
    final PayService.OrderCallback listener;

    UnfinishedFinishPayListener(GooglePayClient client, String purchaseToken, String unionOrderId, PayService.OrderCallback listener) {
        this.client = client;
        this.purchaseToken = purchaseToken;
        this.unionOrderId = unionOrderId;
        this.listener = listener;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult params) {
        if (params.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.finishPay(purchaseToken, unionOrderId, listener);
        } else {
            if (listener != null) {
                listener.onFailed(null, params.getDebugMessage());
            }
        }
    }

}
