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
        callback.parent.manager.handleOrder(callback.order.id, callback.parent.callback);
    }
}
