package app.ads.mopub;

/**
 * Starts the load for the oldest queued request of one ad unit; an empty queue does nothing.
 */
final class LoadNextTask implements Runnable {
    final MoPubRewardedVideoAd.VideoRequestQueue queue;
    final MoPubRewardedVideoAd owner;

    LoadNextTask(MoPubRewardedVideoAd owner, MoPubRewardedVideoAd.VideoRequestQueue req) {
        this.owner = owner;
        this.queue = req;
    }

    @Override
    public final void run() {
        // Start loading for the oldest pending request of this ad unit
        if (queue.pending.size() > 0) {
            // Only peeks: the request stays queued until a load callback removes it.
            MoPubRewardedVideoAd.loadVideo(queue.pending.getFirst().request.getConfig().getAdUnitId());
        }
    }
}
