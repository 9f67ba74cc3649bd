/*
 * Interstitial load manager for one AdChannel, which creates it in NO_LIMIT mode; doLoad forwards
 * to the channel's loadInterstitial with the lock-releasing callback.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.LoadedAd;
import ad.core.PoolItem;

final class InterstitialLoader extends AdLoadManager {
  final AdChannel owner;

  InterstitialLoader(AdChannel adChannel, AdLoadManager.LoadMode noLimitMode) {
    super(noLimitMode, false);
    this.owner = adChannel;
  }

  @Override protected final void doLoad(PoolItem poolItem, LoadCallback<LoadedAd> adLoadCallback) {
    this.owner.loadInterstitial(poolItem, adLoadCallback);
  }
}
