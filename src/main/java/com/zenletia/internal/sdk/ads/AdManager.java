/*
 * Process-wide registry that routes ad loads to named channels. init creates the channel and
 * config collections and hooks activity lifecycle tracking; until it runs, those fields are null,
 * so any call that uses them fails. AdsSdkLib.onInit calls it. loadAd checks cancellation, the
 * no-ads setting and the channel name before handing the pool item to that channel. unlockChannel
 * reaches the same channel to release its lock.
 */
package com.zenletia.internal.sdk.ads;

import android.app.Activity;
import android.text.TextUtils;

import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityRecord;
import ad.core.ActivityBinder;
import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.AdType;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.base.SdkData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
  private static AdManager instance;
  private Map<String, AdChannel> channels;
  private List<AdChannel> channelList;
  private List<AdConfig> configs;

  private AdManager() {
  }

  /**
   * Created lazily on first call; the second null check inside the lock stops two threads from
   * both creating an instance.
   */
  public static AdManager getInstance() {
    if (instance == null) {
      synchronized (AdManager.class) {
        if (instance == null) {
          instance = new AdManager();
        }
      }
    }
    return instance;
  }

  /**
   * @param listener 若任务执行成功会回调 {@link LoadedAd}
   */
  public void loadAd(PoolItem position, LoadCallback<LoadedAd> listener) {
    // Each rejection below is reported through the listener, except cancellation, which returns
    // with no callback.
    if (listener.isCancelled()) {
      return;
    }
    AdConfig config = position.getConfig();

    if (shouldBlock(config, listener)) {
      return;
    }
    AdChannel channel = getChannel(config.getChannelName());
    if (channel == null) {
      String message = "Can't found channel:" + config.getChannelName();
      Throwable error = new AdException(6, message);
      listener.onError(error, message);
      return;
    }
    channel.load(position, listener);
  }

  /**
   * channelList is a cached copy of channels.values() in map iteration order, rebuilt whenever its
   * size differs from the map's. The index must be below getChannelCount.
   */
  public AdChannel getChannelAt(int index) {
    if (channelList.size() != channels.size()) {
      channelList.clear();
      channelList.addAll(channels.values());
    }
    return channelList.get(index);
  }

  public AdChannel getChannel(String name) {
    return channels.get(name);
  }

  /**
   * Slot id obtained from the lifecycle tracker in init; ActivityLifecycleListener reads holders
   * from the same slot.
   */
  int activityKey;

  final void init() {
    this.channels = new HashMap<>();
    this.channelList = new ArrayList<>();
    this.configs = new ArrayList<>();
    this.activityKey = ActivityLifecycleTracker.getInstance().nextId();
    ActivityLifecycleTracker.getInstance().addCallback(new ActivityLifecycleListener(this));
  }

  public int getChannelCount() {
    return this.channels.size();
  }

  /**
   * Throws for a finishing or destroyed activity; otherwise it returns the holder stored on the
   * activity's tracker record, creating and storing one on first use so later calls get the same
   * holder.
   */
  public ActivityBinder getActivityView(Activity activity) {
    if (activity.isFinishing() || activity.isDestroyed()) {
      throw new IllegalStateException("Invalid activity state!");
    }
    ActivityRecord r = ActivityLifecycleTracker.getInstance().findRecord(activity);
    ActivityAdHolder h = (ActivityAdHolder) r.getExtra(this.activityKey);
    if (h == null) {
      h = new ActivityAdHolder(activity);
      r.setExtra(this.activityKey, h);
    }

    return h;
  }

  /**
   * 按条件筛选广告配置，参数为 null 时不作筛选
   *
   * @return 符合条件的广告配置，没有时返回 null
   */
  public List<AdConfig> findConfigs(String placement, String type, Map<String, ?> groups) {
    List<AdConfig> configs1 = null;
    for (AdConfig config : configs) {
      // A groups map matches only when it holds a non-null value for the config's group, so an
      // empty map matches nothing.
      if ((placement == null || TextUtils.equals(config.getPlacement(), placement)) &&
        (type == null || TextUtils.equals(config.getTypeName(), type)) &&
        (groups == null || groups.get(config.getGroup()) != null)) {
        if (configs1 == null) {
          configs1 = new ArrayList<>();
        }
        configs1.add(config);
      }
    }
    return configs1;
  }

  /**
   * 注册广告渠道
   */
  public void addChannel(AdChannel channel) {
    if (channel == null) {
      throw new IllegalArgumentException("channel is null!");
    }
    // Clearing the cache makes getChannelAt rebuild it, even when a same-named channel replaces
    // one and the map size stays the same.
    channelList.clear();
    channels.put(channel.getName(), channel);
  }

  final void addConfig(AdConfig config) {
    configs.add(config);
  }

  public boolean shouldBlock(AdConfig config, LoadCallback<LoadedAd> listener) {

    // A missing user.noAds parameter resolves to false, so ads are allowed unless the flag is set.
    SdkData.SdkParam nad = SdkData.getInstance().getParamOrDefault("user.noAds");

    if (nad.resolveBoolean(false) && config.getUnitType() != AdType.VIDEO_AD) {// 关闭广告时仅放行视频广告
      Throwable e = new AdException(10, "No advertising has been opened");
      listener.onError(e, "No advertising has been opened");
      return true;
    }
    return false;
  }

  public void unlockChannel(PoolItem position) {
    AdChannel channel = getChannel(position.getConfig().getChannelName());
    if (channel != null) {
      channel.unlock(position);
    }
  }

  static final class ActivityAdHolder extends ActivityBinder {

    ActivityAdHolder(Activity activity) {
      super(activity);
    }

    @Override
    protected final void onDestroy() {
      super.onDestroy();
    }

    @Override
    protected final void onResume() {
      super.onResume();
    }

    @Override
    protected final void onPause() {
      super.onPause();
    }
  }
}
