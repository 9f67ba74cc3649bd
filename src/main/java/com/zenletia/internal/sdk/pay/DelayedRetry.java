package com.zenletia.internal.sdk.pay;

final class DelayedRetry implements Runnable {
    final RequestCallback callback;

    DelayedRetry(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Executes the same request object again. RequestCallback posts this after 800 ms.
        callback.owner.execute();
    }
}
