package com.zenletia.internal.sdk.pay;

final class RetryOrderRunnable implements Runnable {
    final OrderCallback callback;


    RetryOrderRunnable(final OrderCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs handleOrder again for the same order id with the original callback, once the delay set
     * in OrderCallback.onCancel has passed.
     */
    @Override
    public final void run() {
        final OrderCallback callback = this.callback;
        final PayManager.PendingOrderTask parent = callback.parent;

        PayManager payManager = parent.manager;
        payManager.handleOrder(callback.order.id, parent.callback);
    }
}
