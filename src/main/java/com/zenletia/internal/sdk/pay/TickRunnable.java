package com.zenletia.internal.sdk.pay;

/**
 * Calls OrderTask.start so that a Handler can restart the task.
 */
final class TickRunnable implements Runnable {
    final OrderTask service;


    TickRunnable(final OrderTask orderService) {
        service = orderService;
    }

    @Override
    public final void run() {
        service.start();
    }
}
