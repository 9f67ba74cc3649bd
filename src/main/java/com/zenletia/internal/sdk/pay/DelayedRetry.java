package com.zenletia.internal.sdk.pay;

final class DelayedRetry implements Runnable {
    final OrderRequestCallback callback;

    DelayedRetry(OrderRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Executes the same request object again. OrderRequestCallback posts this after 800 ms.
        callback.owner.execute();
    }
}
