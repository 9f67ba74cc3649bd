package com.zenletia.internal.sdk.pay;

import android.os.Handler;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.internal.sdk.pay.bean.PayOrder;
import http.request.HttpClient;
import http.request.HttpRequest;
import http.request.Response;
import http.request.ResponseError;

/**
 * Places the order with the server through the "PlaceOrderNew" call, sending the server product
 * id, pid and platform type.
 */
final class CreateOrderRequest extends OrderTask.AsyncOrderRequest {
    String serviceOrderId;
    final OrderTask owner;
    final PayOrder order;

    CreateOrderRequest(OrderTask owner, final Handler handler, final PayOrder order) {
        super(handler);
        this.owner = owner;
        this.order = order;
    }

    @Override
    final HttpRequest createRequest() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequest request = httpClient.newRequest();

        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addParam("func", "PlaceOrderNew");
        request.addParam("goods_id", order.serviceProductId);
        request.addParam("pid", order.pid);
        request.addLongParam("plat_type", order.pidType);

        return request;
    }

    /**
     * Logs the error body tagged with the task's order id, then hands the order to
     * OrderTask.releaseOrder.
     */
    @Override
    final void onError(final ResponseError error) {
        owner.logger.error(String.format("[%s] createOrder.failed: %s", this.owner.orderId, error.body));
        this.owner.releaseOrder(this.order);
    }

    @Override
    final void readResponse(final Response response) {
        // order_id is read only after super.readResponse has run.
        super.readResponse(response);
        this.serviceOrderId = responseJson.getChild("order_id").optString();
    }

    /**
     * Saves the server order id to the database row and to the in-memory order, then dispatches
     * the order. serviceOrderId stays null until readResponse sets it.
     */
    @Override
    final void onSuccess(final Response response) {
        this.owner.logger.info(String.format("[%s] createOrder.success: %s",this.owner.orderId, response.body));
        PayDatabase instance = PayDatabase.getInstance();
        instance.getPluginDatabase().writeVoid(new ServiceOrderIdUpdate(instance, this.order.id, this.serviceOrderId));
        this.order.serviceOrderId = this.serviceOrderId;
        this.owner.dispatch(this.order);
    }
}
