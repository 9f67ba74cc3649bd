/*
 * When run, calls PayManager.handleOrder again with the order id and callback held by a
 * PendingOrderTask.
 */
package com.zenletia.internal.sdk.pay;

final class RetryRunnable implements Runnable {
    final PayManager.PendingOrderTask target;

    RetryRunnable(PayManager.PendingOrderTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.manager.handleOrder(target.orderId, target.callback);
    }
}
