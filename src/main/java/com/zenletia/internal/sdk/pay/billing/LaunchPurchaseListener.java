/*
 * Reports the outcome of one launched purchase flow to its caller. With an OK result it takes the
 * first purchase whose SKU matches the launched one and whose state is PURCHASED or PENDING, and
 * passes it to onSuccess as PAYED or PENDING. If no purchase qualifies, the caller gets a "Not
 * purchase" failure. A user cancel becomes onCancel, and any other code becomes onFailed with the
 * debug message.
 */
package com.zenletia.internal.sdk.pay.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.zenletia.internal.sdk.pay.PayOrderInfo;
import com.zenletia.internal.sdk.pay.PayService;
import com.zenletia.internal.sdk.pay.PayState;

import java.util.List;

final class LaunchPurchaseListener
        implements PurchasesUpdatedListener {
    final GooglePayClient client;
    final SkuDetails skuDetails;
    final PayService.OrderCallback listener;

    LaunchPurchaseListener(GooglePayClient client, SkuDetails skuDetails, PayService.OrderCallback listener) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.listener = listener;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        boolean findSku = false;
        // An OK code with a null or empty list skips this branch and reaches the final else, which
        // fails with the debug message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                // TextUtils.equals treats two nulls as equal, so SKUs that are null on both sides
                // count as a match.
                if (!TextUtils.equals(skuDetails.getSku(), purchase.getSku())) {
                    continue;
                }

                PayState state;
                switch (purchase.getPurchaseState()) {
                    case Purchase.PurchaseState.PURCHASED:
                        state = PayState.PAYED;
                        break;
                    case Purchase.PurchaseState.PENDING:
                        state = PayState.PENDING;
                        break;
                    default:
                        // purchases in any other state are not reported
                        continue;
                }
                // Only the first qualifying purchase is reported; the break skips any later ones.
                findSku = true;
                PayOrderInfo info = GooglePayClient.toPurchase(purchase, state);
                listener.onSuccess(info);
                break;
            }

            if (!findSku) {
                client.logger.warn("launchClient: not purchase", null);
                if (listener != null) {
                    listener.onFailed(null, "Not purchase");
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            client.logger.warn("launchClient: canceled", null);
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            client.logger.error("launchClient: " + billingResult.getDebugMessage());
            if (listener != null) {
                listener.onFailed(null, billingResult.getDebugMessage());
            }
        }
    }

}
