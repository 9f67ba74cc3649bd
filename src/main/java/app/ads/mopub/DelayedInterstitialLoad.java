/*
 * Lets an interstitial load be handed around as a task: the constructor captures the placement and
 * callback, and the load starts on whatever thread later calls run.
 */
package app.ads.mopub;

import ad.core.PoolItem;

import com.zenletia.internal.sdk.ads.LoadCallback;

/**
 * Runnable that starts MoPubInterstitialAd.load for the stored placement when run, passing the
 * callback on unchanged.
 */
final class DelayedInterstitialLoad implements Runnable {
    final LoadCallback callback;
    final PoolItem placement;
    final MopubAdAdapter owner;

    DelayedInterstitialLoad(MopubAdAdapter owner, PoolItem placement, LoadCallback callback) {
        this.owner = owner;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MoPubInterstitialAd.load(this.placement, this.callback);
    }
}
