/*
 * Runnable that calls start on its OrderTask, so a Handler can post or delay the task's start.
 */
package com.zenletia.internal.sdk.pay;

final class TickRunnable implements Runnable {
    final OrderTask task;


    TickRunnable(final OrderTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.start();
    }
}
