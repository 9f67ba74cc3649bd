/*
 * Processes the provider's list of unprocessed one-time purchases. For each order in the PAYED
 * state, it stores that state locally and looks for a matching local row for the current account.
 * With a row, the order resumes through PayManager.handleOrder. Without one, the server is asked
 * to check the order and PurchaseResultHandler gets the reply. Null or empty lists are ignored,
 * and nothing is processed while passive handling is off or no user is logged in.
 */
package com.zenletia.internal.sdk.pay;

import java.util.Iterator;
import java.util.List;

import com.zenletia.internal.sdk.base.SdkConstants;

import http.request.HttpClient;
import http.request.HttpRequest;
import app.auth.LoginManager;

/**
 * 未处理的一次性购买订单侦听.
 */
final class PassiveOrderListener implements PayService.OrderListCallback {
    final PaySdk sdk;

    PassiveOrderListener(PaySdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onResult(List<PayOrderInfo> orders) {
        if ((orders == null) || (orders.size() <= 0)) {
            return;
        }

        // The count is logged before the enabled and login checks, so it appears even when the
        // list is then skipped.
        this.sdk.logger.info("passivePays: " + "count=" + orders.size());

        if ((!this.sdk.passiveEnabled) || (!LoginManager.getInstance().isLoggedIn())) {
            return;
        }

        Iterator<PayOrderInfo> iterator = orders.iterator();
        while (iterator.hasNext()) {
            PayOrderInfo orderInfo = iterator.next();
            this.sdk.logger.info("delayPay: " + orderInfo);
            if (orderInfo.getState() == PayState.PAYED) {
                PayDatabase dao = PayDatabase.getInstance();
                dao.getPluginDatabase().writeVoid(new PayStateUpdate(dao, orderInfo.getState().getCode(), orderInfo.getPayId(), orderInfo.getOrderId()));
                // The lookup is keyed by the current account's pid and type plus the provider's
                // pay id and order id. The first column holds the local row id as a Long.
                Object[] columns = PayDatabase.getInstance().queryRow(PaySdk.getPid(), PaySdk.getPidType(), orderInfo.getPayId(), orderInfo.getOrderId());
                if (columns == null) {
                    HttpRequest request = HttpClient.getInstance().newRequest();
                    request.setUrl(SdkConstants.TIT_API_URL);
                    request.post();
                    request.addParam("func", "CheckOrder");
                    request.addParam("pid", PaySdk.getPid());
                    request.addParam("plat_type", PaySdk.getPidType());
                    // order_id is sent empty, and the provider's order id goes under orderId.
                    request.addParam("order_id", "");
                    request.addParam("orderId", orderInfo.getOrderId());
                    request.addParam("product_id", orderInfo.getProductId());
                    request.setListener(new PurchaseResultHandler(this.sdk, PaySdk.getPid(), PaySdk.getPidType(), orderInfo));
                    request.executeAsync();
                } else {
                    Long pendingOrderId = (Long) columns[0];
                    PayManager.getInstance().handleOrder(pendingOrderId, null);
                }
            }
        }
    }
}
