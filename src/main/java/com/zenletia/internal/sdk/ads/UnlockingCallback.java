/*
 * Wraps a load listener so the loader's lock on the pool item is released on success and on
 * failure alike. Without this, a failed load would leave the key locked and its queued requests
 * stuck.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.LoadedAd;
import ad.core.PoolItem;

final class UnlockingCallback implements LoadCallback<LoadedAd> {
  final AdLoadManager loader;
  final PoolItem position;
  final LoadCallback<LoadedAd> delegate;

  UnlockingCallback(AdLoadManager adLoadManager, PoolItem poolItem, LoadCallback<LoadedAd> adLoadCallback) {
    this.loader = adLoadManager;
    this.position = poolItem;
    this.delegate = adLoadCallback;
  }

  @Override
  public final void onSuccess(LoadedAd loaded) {
    // Unlocking first means a queued request for the same key starts before this result reaches
    // the caller.
    this.loader.unlock(this.position);
    this.delegate.onSuccess(loaded);
  }

  @Override
  public final void onError(Throwable error, String message) {
    this.loader.unlock(this.position);
    this.delegate.onError(error,message);
  }

  @Override
  public final boolean isCancelled() {
    return this.delegate.isCancelled();
  }
}
