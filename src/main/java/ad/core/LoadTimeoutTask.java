/*
 * Fails a queued group request with a timeout error, unless it has already completed, failed or
 * been cancelled.
 */
package ad.core;

final class LoadTimeoutTask implements Runnable {
    final AdGroup.GroupRequest request;

    LoadTimeoutTask(AdGroup.GroupRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.done)
            return;

        this.request.fail("Load timeout");
    }
}
