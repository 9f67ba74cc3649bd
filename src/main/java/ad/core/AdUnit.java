/*
 * Manages one ad placement: it fetches matching ad configs, splits them into groups by group key,
 * and ties those groups to an activity's lifecycle. The nested Builder fills the unit's fields,
 * loads the ads, registers the unit with the activity's binder, and starts it at once if that
 * activity is already resumed. After that, start and stop switch every group between active and
 * inactive. Slots, pool items and groups report back through the package-private event methods,
 * which forward to the optional Listener.
 */
package ad.core;

import android.app.Activity;

import com.zenletia.internal.sdk.ads.AdManager;
import com.zenletia.internal.sdk.ads.AdStatistics;
import com.zenletia.internal.sdk.base.SdkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AdUnit {
    private PageType purpose;
    private Listener listener;
    private ActivityBinder manager;
    /**
     * Holds milliseconds: loadAds reads a seconds value from SDK data and multiplies it by 1000,
     * so 30 becomes 30000.
     */
    private long cacheTime;
    private boolean autoLoad = true;
    private List<AdGroup> groups;
    private Map<String, ?> params;
    private Map<String, AdGroup> groupsByKey;
    private boolean closeable = false;
    /**
     * Slots that reported READY, created on first use; destroy tears down whatever is still here,
     * and removePendingAd takes slots out before that.
     */
    private LinkedList<AdSlot> pendingAds;

    /**
     * These flags make start, stop and destroy idempotent, and once destroyed is set, start and
     * stop do nothing.
     */
    private boolean started;
    private boolean destroyed;

    /**
     * Throws NullPointerException while groups is null, before loadAds builds a group or after
     * destroy; the loops guard by iterating only up to getGroupCount.
     */
    public AdGroup getGroup(int index) {
        return this.groups.get(index);
    }

    public AdGroup getGroupByKey(String key) {
        if(this.groupsByKey != null) {
            return this.groupsByKey.get(key);
        } else {
            return null;
        }
    }

    final void stop() {
        if(!this.destroyed) {
            if(this.started) {
                this.started = false;
                int count = getGroupCount();
                for (int i = 0; i < count; i++) {
                    getGroup(i).deactivateAll();
                }
            }
        }
    }

    final void start() {
        if(!this.destroyed) {
            if (!this.started) {
                this.started = true;
                int count = getGroupCount();
                for (int i = 0; i < count; i++) {
                    getGroup(i).activateAll();
                }
            }
        }
    }

    final void destroy() {
        if(this.destroyed) {
            return;
        }
        // Stopping first deactivates groups while they still exist, setting destroyed blocks any
        // later start, and groups are released before the lists are dropped.
        if (this.started) {
            stop();
        }
        this.destroyed = true;
        int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            getGroup(i).releaseAll();
        }
        this.groupsByKey = null;
        this.groups = null;

        if (this.pendingAds != null) {
            // The field is cleared before the loop, so any removePendingAd call made while a slot
            // is destroyed finds null and leaves the list being iterated unchanged.
            List<AdSlot> pendingAds = this.pendingAds;
            this.pendingAds = null;
            for (AdSlot adSlot : pendingAds) {
                adSlot.destroy();
            }
        }
    }

    public abstract String getAdType();

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Joins purpose code and ad type with an underscore, so code p and type t give p_t; loadAds
     * uses it for the cache time.
     */
    protected String buildCacheKey() {
        String adType = this.getAdType();
        return getPurpose().getCode() + "_" + adType;
    }

    public ActivityBinder getManager() {
        return this.manager;
    }

    public int getGroupCount() {
        if (groups == null) {
            return 0;
        } else {
            return groups.size();
        }
    }

    public PageType getPurpose() {
        return purpose;
    }

    protected void loadAds() {
        String cacheKey = buildCacheKey();
        this.cacheTime = SdkData.getInstance().getData().getChild("cache_time").getChild(cacheKey).optInt(0) * 1000;
        String adType = this.getAdType();
        String purpose = this.getPurpose().getCode();
        // The unchecked cast holds because Builder fills params only from setExtras, which takes a
        // Map<String, String>.
        List<AdConfig> configs = AdManager.getInstance().findConfigs(purpose, adType, (Map<String, String>) this.params);
        if (configs != null && !configs.isEmpty()) {
            Map<String, List<AdConfig>> configMap = new HashMap<>();
            for (AdConfig c : configs) {
                List<AdConfig> list = configMap.get(c.getGroupKey());
                if (list == null) {
                    list = new ArrayList<>();
                    configMap.put(c.getGroupKey(), list);
                }
                list.add(c);
            }
            // Groups are appended in HashMap iteration order, so group indices need not follow
            // config order; each bucket is sorted with PriorityComparator before its group is
            // built.
            for (Map.Entry<String, List<AdConfig>> e : configMap.entrySet()) {
                List<AdConfig> list = e.getValue();
                Collections.sort(list, new PriorityComparator(this));

                AdGroup group = new AdGroup(e.getKey(), this, list);
                String groupId = group.getGroupId();
                if (this.groups == null) {
                    this.groups = new ArrayList<>();
                }
                this.groups.add(group);

                if (this.groupsByKey == null) {
                    this.groupsByKey = new HashMap<>();
                }
                // Indexed by the group's own id, not the bucket key; if two groups share an id,
                // the later replaces the earlier here while both stay in groups.
                this.groupsByKey.put(groupId, group);
            }

            // With autoLoad off, groups exist but nothing is requested until requestAllGroups is
            // called.
            if (this.autoLoad) {
                this.requestAllGroups();
            }
        }
    }

    final void removePendingAd(AdSlot adSlot) {
        if (this.pendingAds != null) {
            this.pendingAds.remove(adSlot);
        }
    }

    final void onAdEvent(AdSlot adSlot, AdSlot.SlotState state) {
        switch (adSlot.getState()) {
            case READY:
                // keep ready slots so they are released on destroy
                if (this.pendingAds == null) {
                    this.pendingAds = new LinkedList<>();
                }
                // A slot reporting READY twice is added twice, and each removePendingAd call
                // removes one occurrence.
                this.pendingAds.add(adSlot);
                break;
            case SHOWN:
                // record impression
                AdStatistics.getInstance().recordImpression(adSlot.getLoadedAd());
                break;
            default:
                break;
        }
        if (listener != null) {
            listener.onAdStateChanged(adSlot, state);
        }
    }

    final void onRequestEvent(PoolItem item, PoolItem.PoolItemState state) {
        if (this.listener != null) {
            this.listener.onRequestStateChanged(item, state);
        }
    }

    final void onGroupEvent(AdGroup group, AdGroup.GroupState state) {
        if (this.listener != null) {
            this.listener.onGroupStateChanged(group, state);
        }
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isClosable() {
        return closeable;
    }

    public void requestAllGroups() {
        if (this.groups != null) {
            for (AdGroup g : this.groups) {
                g.loadItems();
            }
        }
    }

    final void notifyAdDestroyed(AdSlot adSlot) {
        if (this.listener != null) {
            this.listener.onAdDestroyed(adSlot);
        }
    }

    public interface Listener {
        void onAdDestroyed(AdSlot adSlot);
        void onAdStateChanged(AdSlot adSlot, AdSlot.SlotState state);
        void onRequestStateChanged(PoolItem item, PoolItem.PoolItemState state);
        void onGroupStateChanged(AdGroup group, AdGroup.GroupState state);
    }

    /**
     * B is the concrete builder type, so setters chain without casts at the call site; P is the
     * unit made by createInstance.
     */
    public static abstract class Builder<B extends Builder, P extends AdUnit> {
        private boolean autoLoad = true;
        private Map<String, String> extras;
        private boolean closeable = false;

        private Activity activity;
        private PageType purpose;
        private AdUnit.Listener listener;

        public B setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return (B) this;
        }

        public B setExtras(Map<String, String> extras) {
            this.extras = extras;
            return (B) this;
        }

        public B setCloseable(boolean closeable) {
            this.closeable = closeable;
            return (B) this;
        }

        public B setListener(AdUnit.Listener listener) {
            this.listener = listener;
            return (B) this;
        }

        public P build() {
            // setPurpose is needed too, since loadAds calls getPurpose().getCode() and would throw
            // NullPointerException on a null purpose.
            if (this.activity == null) {
                throw new IllegalArgumentException("activity is null");
            }

            ActivityBinder manager = AdManager.getInstance().getActivityView(this.activity);
            P instance = this.createInstance();
            ((AdUnit) instance).purpose = this.purpose;
            ((AdUnit) instance).params = this.extras;
            ((AdUnit) instance).listener = this.listener;
            ((AdUnit) instance).autoLoad = this.autoLoad;
            ((AdUnit) instance).manager = manager;
            ((AdUnit) instance).closeable = this.closeable;

            // Fields are set before this call because loadAds reads purpose, params and autoLoad.
            instance.loadAds();
            manager.addListener(instance);
            // If the activity is already resumed the unit starts now; otherwise it stays stopped
            // after build.
            if (manager.isResumed()) {
                instance.start();
            }
            return instance;
        }

        protected abstract P createInstance();

        public B setActivity(Activity activity) {
            // Rejecting null here means build's own check fires only when setActivity was never
            // called.
            if (activity == null) {
                throw new IllegalArgumentException("activity is null");
            }
            this.activity = activity;
            return (B) this;
        }

        public B setPurpose(PageType purpose) {
            if (purpose == null) {
                throw new IllegalArgumentException("purpose is null");
            }
            this.purpose = purpose;
            return (B) this;
        }
    }
}
