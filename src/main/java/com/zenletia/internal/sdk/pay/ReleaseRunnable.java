/*
 * Runnable that, when run, makes the PayManager check its pending orders.
 */
package com.zenletia.internal.sdk.pay;

final class ReleaseRunnable implements Runnable {
    final PayManager manager;

    ReleaseRunnable(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.checkPendingOrders();
    }
}
