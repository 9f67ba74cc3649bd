/*
 * Calls CrashHandler.restartApp(false), stores its result in the first slot of the caller's shared
 * flag array, then starts a NotifyThread.
 */
package com.zenletia.internal.sdk.base;

final class AsyncFlagTask implements Runnable {
    final CrashHandler holder;
    final boolean[] flags;

    AsyncFlagTask(CrashHandler holder, boolean[] flags) {
        this.holder = holder;
        this.flags = flags;
    }

    @Override
    public final void run() {
        flags[0] = holder.restartApp(false);
        new NotifyThread(this).start();
    }
}
