/*
 * Base for one ad channel: it routes a pool item to one of four load managers by the unit type in
 * its config, and each manager calls back into the abstract load method for that type. Each
 * manager keeps its own lock state, so it only gates requests made through this same channel
 * instance. unlock releases the lock that the matching manager took.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;

public abstract class AdChannel {

  private String name;
  /**
   * Modes per type: interstitial requests never wait, video and native requests queue behind a
   * running load for the same lock key, and banner requests fail while one is running.
   */
  protected AdLoadManager interstitialLoader = new InterstitialLoader(this, AdLoadManager.LoadMode.NO_LIMIT);
  protected AdLoadManager videoLoader = new VideoLoader(this, AdLoadManager.LoadMode.WAIT);
  protected AdLoadManager bannerLoader = new BannerLoader(this, AdLoadManager.LoadMode.ABORT);
  protected AdLoadManager nativeLoader = new NativeLoader(this, AdLoadManager.LoadMode.WAIT);

  public AdChannel(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  protected void unlock(PoolItem position) {

    AdConfig config = position.getConfig();
    AdLoadManager loader = null;
    switch (config.getUnitType()) {
      case IN_AD:
        loader = interstitialLoader;
        break;
      // Native unlocks here and returns at once; an unknown type leaves loader null, so nothing is
      // unlocked.
      case NATIVE_AD:
        loader = nativeLoader;
        nativeLoader.unlock(position);
        return;
      case VIDEO_AD:
        loader = videoLoader;
        break;
      case BANNER_AD:
        loader = bannerLoader;
        break;
    }
    if (loader != null) {
      loader.unlock(position);
    }
  }

  public void load(PoolItem position, LoadCallback<LoadedAd> listener) {
    AdConfig config = position.getConfig();
    // A null unit type is reported through the listener with code 5 before the switch, which would
    // otherwise throw on a null enum.
    if (config.getUnitType() == null) {
      Throwable e = new AdException(5,"Unit type is null.");
      listener.onError(e,"Unit type is null.");
      return;
    }
    switch (config.getUnitType()) {
      case IN_AD:
        interstitialLoader.load(position, listener);
        break;
      case VIDEO_AD:
        videoLoader.load(position, listener);
        break;
      case BANNER_AD:
        bannerLoader.load(position, listener);
        break;
      case NATIVE_AD:
        nativeLoader.load(position, listener);
        break;
      default:
        String error="Unsupported unit type: " + config.getUnitType();
        listener.onError(new AdException(5, error),error);
    }
  }

  protected abstract void loadVideo(PoolItem position, LoadCallback<LoadedAd> listener);

  protected abstract void loadBanner(PoolItem position, LoadCallback<LoadedAd> listener);

  protected abstract void loadInterstitial(PoolItem position, LoadCallback<LoadedAd> listener);

  protected abstract void loadNative(PoolItem position, LoadCallback<LoadedAd> listener);
}
