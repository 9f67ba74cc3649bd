/*
 * Reports a paid order to the SDK server as a "Pay" POST. On success it records the order's pay
 * state as the service pay state and passes the order back to the owning OrderTask through
 * dispatch. On failure it logs, counts the attempt when the error has no cause, and releases the
 * order.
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

final class SyncServiceTask extends OrderTask.AsyncOrderRequest {
    final OrderTask owner;
    final PayOrder order;

    SyncServiceTask(OrderTask owner, Handler handler, PayOrder order) {
        super(handler);
        this.owner = owner;
        this.order = order;
    }

    @Override
    final HttpRequest createRequest() {
        HttpRequest req = HttpClient.getInstance().get();
        req.setUrl(SdkConstants.TIT_API_URL);
        req.post();
        req.addParam("func", "Pay");
        // is_ad is the long 1 for a remove-ads product and 0 for any other product.
        req.addParam("is_ad", PurchaseManager.isRemoveAdsSku(this.order.productId) ? 1L : 0L);
        req.addParam("pay_type", this.order.productType);
        req.addParam("product_id", this.order.serviceProductId);
        req.addParam("purchase_token", this.order.payToken);
        req.addParam("pid", this.order.pid);
        req.addParam("plat_type", this.order.pidType);
        req.addParam("order_id", this.order.serviceOrderId);
        return req;
    }

    @Override
    final void onError(ResponseError error) {
        this.owner.logger.error(String.format("[%s] notifyServiceSync.failed: %s", this.owner.orderId, error.body));
        // Only errors without a cause add to the request count; either way the order is released
        // back to the owner.
        if (error.cause == null) {
            this.owner.addRequestCount(this.order);
        }
        this.owner.releaseOrder(this.order);
    }

    @Override
    final void onSuccess(Response resp) {
        this.owner.logger.info(String.format("[%s] notifyServiceSync.success: %s", this.owner.orderId, resp.body));
        PayDatabase db = PayDatabase.getInstance();
        long id = this.order.id;
        int state = this.order.payState;
        // The pay state read here is stored as the service pay state in the database and on the
        // order object, so both copies agree when dispatch receives the order.
        db.getPluginDatabase().writeVoid(new ServicePayStateUpdater(db, id, state));
        this.order.servicePayState = this.order.payState;
        this.owner.dispatch(this.order);
    }
}
