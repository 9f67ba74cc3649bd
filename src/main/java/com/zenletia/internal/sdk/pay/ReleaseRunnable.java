package com.zenletia.internal.sdk.pay;

final class ReleaseRunnable implements Runnable {
    final PayManager service;

    ReleaseRunnable(PayManager service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Runs PayManager's pending-order check again.
        service.checkPendingOrders();
    }
}
