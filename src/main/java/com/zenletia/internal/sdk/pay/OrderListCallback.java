/*
 * Forwards the list of paid orders from the pay service to PaySdk.handleOrders.
 */
package com.zenletia.internal.sdk.pay;

import java.util.List;

final class OrderListCallback implements PayService.OrderListCallback {
    final PaySdk sdk;


    OrderListCallback(final PaySdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onResult(final List<PayOrderInfo> orderList) {
        // A null or empty list is dropped, so handleOrders only ever sees non-empty lists.
        if (orderList != null && orderList.size() > 0) {
            PaySdk.handleOrders(sdk, orderList);
        }
    }
}
