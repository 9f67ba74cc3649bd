/*
 * Wakes all threads waiting on the AsyncFlagTask's flags array; the lock is needed because
 * notifyAll requires its monitor.
 */
package com.zenletia.internal.sdk.base;

final class NotifyThread extends Thread {
    final AsyncFlagTask task;

    NotifyThread(AsyncFlagTask asyncFlagTask) {
        this.task = asyncFlagTask;
    }

    @Override
    public final void run() {
        synchronized (this.task.flags) {
            this.task.flags.notifyAll();
        }
    }
}
