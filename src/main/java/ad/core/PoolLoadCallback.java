/*
 * Delivers an AdManager load result to its PoolItem. On success the ad is stored and the item
 * becomes READY; on error the item becomes FAILED and keeps the error. If the host was destroyed
 * in the meantime, the ad is destroyed, its channel unlocked and the item failed instead. The
 * callback never reports itself cancelled.
 */
package ad.core;

import com.zenletia.internal.sdk.ads.AdManager;

final class PoolLoadCallback implements com.zenletia.internal.sdk.ads.LoadCallback {
    final PoolItem item;

    PoolLoadCallback(PoolItem item) {
        this.item = item;
    }

    @Override
    public final void onSuccess(Object adObj) {
        LoadedAd ad = (LoadedAd) adObj;
        if (this.item.getHost().isDestroyed()) {
            ad.destroy();
            AdManager.getInstance().unlockChannel(ad.getPool());
            // clear loaded ad object.
            this.item.loadedAd = null;
            this.item.errorMessage = "Pool destroyed";
            this.item.error = new AdException(8, this.item.errorMessage);
            this.item.changeState(PoolItem.PoolItemState.FAILED);
        } else {
            this.item.loadedAd = ad;
            this.item.changeState(PoolItem.PoolItemState.READY);
        }
    }

    @Override
    public final void onError(Throwable error, String msg) {
        this.item.loadedAd = null;
        this.item.error = error;
        this.item.errorMessage = msg;
        this.item.changeState(PoolItem.PoolItemState.FAILED);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }
}
