/*
 * Launches the purchase screen for the SKU found by SkuDetailsListener, either at once or later
 * from GooglePayClient's pending queue. Because of that delay it checks again that the client is
 * ready when it runs. It installs a LaunchPurchaseListener as the client's one-shot purchase
 * listener, sets purchaseInProgress only on an OK launch, and reports any other launch result to
 * the caller.
 */
package com.zenletia.internal.sdk.pay.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.zenletia.internal.sdk.pay.PayService;

import java.util.List;

// Launches the billing flow for the first queried SKU.
final class LaunchFlowTask
        implements Runnable {
    final SkuDetailsListener listener;
    final List skuDetailsList;

    LaunchFlowTask(SkuDetailsListener listener, List skuDetailsList) {
        this.listener = listener;
        this.skuDetailsList = skuDetailsList;
    }

    @Override
    public final void run() {
        SkuDetailsListener source = listener;
        GooglePayClient client = source.client;
        Activity activity = source.activity;
        // The list has at least one entry, since SkuDetailsListener creates this task only in that
        // case; later entries are ignored.
        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
        PayService.OrderCallback listener = source.listener;

        client.logger.info("launchClient... ");
        if (client.billingClient == null || !client.billingClient.isReady()) {
            client.logger.error("launchClient: failed: client not ready");
            if (listener != null) {
                listener.onFailed(null, "Billing client not ready");
            }
            return;
        }

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = builder.build();
        // Installed before the launch so the client routes the resulting onPurchasesUpdated to
        // this caller.
        client.pendingPurchaseListener = new LaunchPurchaseListener(client, skuDetails, listener);
        BillingResult result = client.billingClient.launchBillingFlow(activity, flowParams);
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Only an OK launch holds back further launches; after a failed launch the flag is
            // unchanged, so queued tasks are not blocked by it.
            client.purchaseInProgress = true;
        }
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            client.logger.error("launchClient: " + result.getDebugMessage());
            if (listener != null) {
                listener.onFailed(null, result.getDebugMessage());
            }
        }
    }

}
