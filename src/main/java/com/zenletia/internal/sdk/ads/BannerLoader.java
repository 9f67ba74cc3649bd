/*
 * Banner load manager for one AdChannel, which creates it in ABORT mode; doLoad forwards to the
 * channel's loadBanner with the lock-releasing callback.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.LoadedAd;
import ad.core.PoolItem;

final class BannerLoader extends AdLoadManager {
  final AdChannel owner;

  BannerLoader(AdChannel adChannel, LoadMode abort) {
    super(abort, true);
    this.owner = adChannel;
  }

  @Override protected final void doLoad(PoolItem poolItem, LoadCallback<LoadedAd> adLoadCallback) {
    this.owner.loadBanner(poolItem, adLoadCallback);
  }
}
