/*
 * Video load manager for one AdChannel, which creates it in WAIT mode; doLoad forwards to the
 * channel's loadVideo with the lock-releasing callback.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.LoadedAd;
import ad.core.PoolItem;

final class VideoLoader extends AdLoadManager {
  final AdChannel owner;

  VideoLoader(AdChannel adChannel, LoadMode abort) {
    super(abort, true);
    this.owner = adChannel;
  }

  @Override protected final void doLoad(PoolItem poolItem, LoadCallback<LoadedAd> adLoadCallback) {
    this.owner.loadVideo(poolItem, adLoadCallback);
  }
}
