/*
 * Handles the server's verification reply for one store purchase and, if it describes a new valid
 * order, stores it as a local order row. The checks run in order, and any failed check returns
 * without writing: passive mode on, no existing row, a known purchase state, the goods rule, a
 * product id, a catalog match, a pay id and a server order id. The new row is handed to PayManager
 * only when it belongs to the signed-in user.
 */
package com.zenletia.internal.sdk.pay;

import android.text.TextUtils;

import com.zenletia.internal.sdk.pay.bean.PayOrder;
import com.zenletia.sdk.pay.bean.ProductInfo;

import app.pay.api.ProductCatalog;
import app.data.util.ConfigNode;
import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;

final class PurchaseResultHandler implements RequestListener {
    final PaySdk  sdk;
    final String          pid;

    final int             pidType;
    final PayOrderInfo    payOrder;


    PurchaseResultHandler(
            final PaySdk sdk,
            final String pid,
            final int pidType,
            final PayOrderInfo payOrder
    ) {
        this.sdk = sdk;
        this.pid = pid;
        this.pidType = pidType;
        this.payOrder = payOrder;
    }

    @Override
    public final void onSuccess(final HttpRequest request,
                                final Response response) {
        if (!sdk.passiveEnabled) {
            return;
        }
        final PayDatabase instance = PayDatabase.getInstance();
        // A row already stored for this pid, pidType, token and store order id means the reply is
        // ignored, so a repeated reply inserts only once.
        if (instance.queryRow(pid, this.pidType, payOrder.getPayId(), payOrder.getOrderId()) != null) {
            return;
        }
        ConfigNode json = response.json;
        // A missing field reads as 404, and if fromServiceCode returns null for the code, the
        // reply is dropped.
        final int purchaseState = json.getChild("purchaseState").optInt(404);
        final int consumptionState = json.getChild("consumptionState").optInt(404);
        PayState payState = PayState.fromServiceCode(purchaseState);
        if (payState == null) {
            return;
        }

        // A consumptionState of 1 counts as finished, whatever purchaseState said.
        if (consumptionState == 1) {
            payState = PayState.FINISHED;
        }

        final int isGoods = json.getChild("is_goods").optInt(0);
        if (isGoods == 1) {
            // For goods, both the server state and the store's own state must be FINISHED. For
            // example, a server FINISHED with a store state still pending returns here.
            if (payState != PayState.FINISHED || this.payOrder.getState() != PayState.FINISHED) {
                return;
            }
        }

        final PayOrder order = new PayOrder();
        order.pid = this.pid;
        order.pidType = this.pidType;
        order.serviceProductId = json.getChild("product_id").optString();
        if (TextUtils.isEmpty(order.serviceProductId)) {
            return;
        }

        final ProductInfo productInfo = ProductCatalog.getInstance().findProduct(order.serviceProductId);
        if (productInfo == null) {
            return;
        }

        order.productId = productInfo.getPayId();
        if (TextUtils.isEmpty(order.productId)) {
            return;
        }

        order.productType = json.getChild("pay_type").optInt(0);
        order.payId = this.payOrder.getId();
        order.payOrderId = this.payOrder.getOrderId();
        // The store's pay id is kept as payToken, the same value passed as the token to queryRow
        // above.
        order.payToken = this.payOrder.getPayId();
        order.payState = this.payOrder.getState().getCode();
        order.serviceOrderId = json.getChild("order_id").optString();
        if (TextUtils.isEmpty(order.serviceOrderId)) {
            return;
        }

        order.servicePayState = payState.getCode();
        DeliveryState deliveryState;
        // Goods get delivery state SERVICE and other products get NONE.
        if (isGoods == 1) {
            deliveryState = DeliveryState.SERVICE;
        } else {
            deliveryState = DeliveryState.NONE;
        }

        order.deliveryState = deliveryState.getCode();
        order.apiRequestCount = 0;
        final long orderId = instance.insertOrder(order);
        // Orders for another account are stored but not processed.
        if (TextUtils.equals(this.pid, PaySdk.getPid()) && this.pidType == PaySdk.getPidType()) {
            final PayManager payManager = PayManager.getInstance();
            payManager.handleOrder(orderId, null);
        }
    }

    @Override
    public final void onError(HttpRequest request, ResponseError error) {

    }
}
