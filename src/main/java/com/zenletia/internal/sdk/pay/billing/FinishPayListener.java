/*
 * Turns the result of a consume request into one of three outcomes for the caller's callback. An
 * OK response yields a record in the FINISHED state. SERVICE_UNAVAILABLE is reported as a cancel.
 * Every other code is reported as a failure carrying the billing library's debug message. Each
 * outcome is skipped when no callback was given.
 */
package com.zenletia.internal.sdk.pay.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.zenletia.internal.sdk.pay.PayService;
import com.zenletia.internal.sdk.pay.PayState;

final class FinishPayListener
        implements ConsumeResponseListener {
    final GooglePayClient client;
    final String unionOrderId;
    final PayService.OrderCallback listener;

    FinishPayListener(GooglePayClient client, String unionOrderId, PayService.OrderCallback listener) {
        this.client = client;
        this.unionOrderId = unionOrderId;
        this.listener = listener;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.logger.info("finishedPay: ok");
            // Token, product id and order id are null here, so only getState and getUnionOrderId
            // return data on this record.
            PurchaseRecord record = new PurchaseRecord(PayState.FINISHED, null, null, null, unionOrderId);
            if (listener != null) {
                listener.onSuccess(record);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            client.logger.info("finishedPay: SERVICE_UNAVAILABLE");
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            client.logger.error("finishedPay: failed: " + billingResult.getDebugMessage());
            if (listener != null) {
                listener.onFailed(null, billingResult.getDebugMessage());
            }
        }
    }

}
