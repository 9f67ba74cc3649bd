/*
 * Receives the pay service's outcome for one pending order and routes it. On success it records
 * the state and delivers the order, on failure it records FAILED and reports the error, and on
 * cancel it schedules a retry.
 */
package com.zenletia.internal.sdk.pay;

import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class OrderCallback implements PayService.OrderCallback {
    final PayManager.PendingOrderTask parent;
    final PayOrder order;


    OrderCallback(final PayManager.PendingOrderTask pendingTask,
                  final PayOrder order) {
        parent = pendingTask;
        this.order = order;
    }

    @Override
    public final void onCancel() {
        // Finish is reported at once, but a RetryOrderRunnable is posted to run handleOrder again
        // after 10000 ms, that is 10 seconds.
        parent.manager.handler.postDelayed(new RetryOrderRunnable(this), 10000L);
        parent.notifyFinish(order.productId);
    }

    @Override
    public final void onSuccess(final PayOrderInfo payOrderInfo) {
        PayDatabase.getInstance().updatePayState(order.id, payOrderInfo.getState().getCode());
        // The order leaves the pending set before delivery starts.
        PayManager.removePending(parent.manager, order.id);
        parent.deliverOrder(order);
    }

    @Override
    public final void onFailed(final Throwable error, final String message) {
        PayDatabase.getInstance().updatePayState(order.id, PayState.FAILED.getCode());
        parent.notifyError(order.productId, error, message);
        PayManager.removePending(parent.manager, order.id);
    }
}
