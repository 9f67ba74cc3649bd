/*
 * Handles the SKU details reply for a purchase request and either launches the purchase flow or
 * reports why it cannot. An OK reply with at least one SKU creates a LaunchFlowTask. That task
 * runs at once, or waits in the client's pending queue while another flow is under way. An OK
 * reply without details fails with "Not sku details", and an error code fails with the debug
 * message. LaunchFlowTask reads the client, activity and callback fields.
 */
package com.zenletia.internal.sdk.pay.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenletia.internal.sdk.pay.PayService;

import java.util.LinkedList;
import java.util.List;

final class SkuDetailsListener
        implements SkuDetailsResponseListener {
    final GooglePayClient client;
    final Activity activity;
    final PayService.OrderCallback listener;

    SkuDetailsListener(GooglePayClient client, Activity activity, PayService.OrderCallback listener) {
        this.client = client;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A null list is logged as a count of 0.
            client.logger.info("querySku: count=" + (skuDetailsList == null ? 0 : skuDetailsList.size()));
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                client.logger.info("querySku: " + skuDetailsList.get(0));
                Runnable task = new LaunchFlowTask(this, skuDetailsList);
                // while a purchase flow is running, further launches wait in the queue
                if (client.purchaseInProgress) {
                    if (client.pendingTasks == null) {
                        client.pendingTasks = new LinkedList<>();
                    }
                    client.pendingTasks.addLast(task);
                } else {
                    task.run();
                }
                // Returning here means the "Not sku details" failure below is reached only for an
                // OK reply with a null or empty list.
                return;
            }

            if (listener != null) {
                listener.onFailed(null, "Not sku details");
            }
        } else {
            client.logger.error("querySku: failed: " + billingResult.getDebugMessage());
            if (listener != null) {
                listener.onFailed(null, billingResult.getDebugMessage());
            }
        }
    }

}
