/*
 * Runnable that removes one order id from OrderService's task collection and logs the removal. It
 * does nothing while that collection is null.
 */
package com.zenletia.internal.sdk.pay;

final class RemoveOrderTask implements Runnable {
    final OrderService service;
    final long orderId;

    RemoveOrderTask(OrderService service, long orderId) {
        this.service = service;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        if (this.service.tasks == null) {
            return;
        }

        this.service.logger.info("removeTask:" + this.orderId);
        this.service.tasks.remove(this.orderId);
    }
}
