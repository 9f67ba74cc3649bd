/*
 * Sends the "Props" delivery notice for a paid order to the SDK server as a POST, then updates the
 * order. On success it records the SERVICE delivery state and finishes the owning OrderTask. On
 * failure it logs, may count the attempt, and hands the order back to the owner through
 * releaseOrder.
 */
package com.zenletia.internal.sdk.pay;

import android.os.Handler;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

import app.pay.api.PurchaseManager;

import http.request.HttpClient;
import http.request.HttpRequest;
import http.request.Response;
import http.request.ResponseError;

final class DeliveryTask extends OrderTask.AsyncOrderRequest {
    final OrderTask owner;
    final PayOrder order;

    DeliveryTask(OrderTask owner, Handler handler, PayOrder order) {
        super(handler);
        this.owner = owner;
        this.order = order;
    }

    @Override
    final HttpRequest createRequest() {
        HttpRequest req = HttpClient.getInstance().get();
        req.setUrl(SdkConstants.TIT_API_URL);
        req.post();
        req.addParam("func", "Props");
        // is_ad is sent as the long 1 for a remove-ads product and 0 for any other product.
        req.addParam("is_ad", PurchaseManager.isRemoveAdsSku(this.order.productId) ? 1L : 0L);
        req.addParam("pay_type", this.order.productType);
        req.addParam("pid", this.order.pid);
        req.addParam("plat_type", this.order.pidType);
        req.addParam("order_id", this.order.serviceOrderId);
        req.addParam("product_id", this.order.serviceProductId);
        req.addParam("pay_id", this.order.productId);
        req.addParam("purchase_token", this.order.payToken);
        return req;
    }

    @Override
    final void onError(ResponseError error) {
        this.owner.logger.error(String.format("[%s] notifyServiceDelivery.failed: %s", this.owner.orderId, error.body));
        // Errors with no cause add to the order's request count. Errors that carry a cause release
        // the order without counting.
        if (error.cause == null) {
            this.owner.addRequestCount(this.order);
        }
        this.owner.releaseOrder(this.order);
    }

    @Override
    final void onSuccess(Response resp) {
        this.owner.logger.info(String.format("[%s] notifyServiceDelivery.success: %s", this.owner.orderId, resp.rawText));
        // The code is set on the in-memory order and also written to the database before finish is
        // called.
        this.order.deliveryState = DeliveryState.SERVICE.getCode();
        PayDatabase.getInstance().updateDeliveryState(this.order.id, this.order.deliveryState);
        this.owner.finish();
    }
}
