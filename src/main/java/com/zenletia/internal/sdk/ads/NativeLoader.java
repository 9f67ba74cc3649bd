/*
 * Native load manager for one AdChannel, created in WAIT mode; doLoad forwards to the channel's
 * loadNative, so same-key requests queue until the previous one reports.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.LoadedAd;
import ad.core.PoolItem;

final class NativeLoader extends AdLoadManager {
  final AdChannel owner;

  NativeLoader(AdChannel adChannel, LoadMode wait) {
    super(wait, false);
    this.owner = adChannel;
  }

  @Override protected final void doLoad(PoolItem poolItem, LoadCallback<LoadedAd> adLoadCallback) {
    this.owner.loadNative(poolItem, adLoadCallback);
  }
}
