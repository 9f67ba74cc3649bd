/*
 * Runnable that adds one to the pay SDK's pending counter each time it runs.
 */
package com.zenletia.internal.sdk.pay;

final class CounterIncrementer implements Runnable {
    final PaySdk owner;

    CounterIncrementer(PaySdk sdk) {
        this.owner = sdk;
    }

    @Override
    public final void run() {
        this.owner.pendingCount++;
    }
}
