/*
 * Runs when an item's timer fires, and stale tasks return at once. An item allowed to load
 * reloads. Otherwise its ad is discarded and, with auto-load on, checked again after five minutes.
 */
package ad.core;

final class PoolTimeoutTask implements Runnable {
    final PoolItem item;

    PoolTimeoutTask(PoolItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        if (this != this.item.timeoutTask)
            return;

        if (this.item.group.isAllowedToLoad(this.item)) {
            this.item.load();
        } else {
            this.item.discard();
            if (this.item.autoLoad) {
                this.item.scheduleTimeout(5 * 60 * 1000);
            }
        }
    }
}
