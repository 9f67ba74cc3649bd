/*
 * Pools the ads of one group id for a host AdUnit, with one PoolItem per AdConfig in the given
 * order, each loading on its own. Whenever an item changes state, the group re-derives its own
 * state from its items. Ad requests are served at once from a ready item, or else queued as
 * GroupRequests with an optional timeout. Each group state change posts a GroupDispatchTask at the
 * front of the binder's handler queue, and that task completes or fails queued requests.
 */
package ad.core;

import android.os.Handler;

import com.zenletia.internal.sdk.ads.AdManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AdGroup {
    /**
     * 廣告狀態
     */
    public enum GroupState {
        /**
         * 無
         */
        NONE,

        /**
         * 載入中
         */
        LOADING,

        /**
         * 準備就緒
         */
        READY
    }

    /**
     * 宿主
     */
    private AdUnit host;

    /**
     * 集合
     */
    private List<PoolItem> items;

    /**
     * 廣告狀態
     */
    GroupState state = GroupState.NONE;

    /**
     * 廣告組
     */
    private String groupId;

    /**
     * 擱置請求
     */
    LinkedList<GroupRequest> pendingRequests;

    /**
     * A queued ad request. Its done flag flips only once, so at most one of complete, fail or
     * cancel takes effect, and a callback its owner cancelled is never invoked.
     */
    static final class GroupRequest {
        /**
         * 相關回調
         */
        private com.zenletia.internal.sdk.ads.LoadCallback<LoadedAd> callback;

        /**
         * 逾時
         */
        private long timeoutMillis;

        /**
         * 完成
         */
        boolean done;

        /**
         * 建造廣告組請求
         *
         * @param callback 回調
         * @param timeout  逾時
         */
        GroupRequest(com.zenletia.internal.sdk.ads.LoadCallback<LoadedAd> callback, long timeout) {
            this.callback = callback;
            this.timeoutMillis = timeout;
        }

        /**
         * 是否完成
         *
         * @return true為完成
         */
        final boolean isFinished() {
            // This is also true when the caller has cancelled the callback, so dispatch skips such
            // requests without calling them.
            return this.done || this.callback.isCancelled();
        }

        /**
         * 取消
         */
        final void cancel() {
            this.done = true;
        }

        final void complete(LoadedAd ad) {
            if (this.done)
                return;

            this.done = true;

            // done is set before the cancellation check, so a cancelled request is consumed
            // silently and a later timeout task finds it done.
            if (this.callback.isCancelled())
                return;


            this.callback.onSuccess(ad);
        }

        final void fail(String err) {
            if (this.done)
                return;

            this.done = true;

            if (this.callback.isCancelled())
                return;

            this.callback.onError(null, err);
        }

        final void scheduleTimeout(ActivityBinder manager) {
            if (this.done)
                return;

            // A non-positive timeout schedules nothing, so the request then waits only on
            // dispatch.
            if (this.timeoutMillis <= 0)
                return;

            Handler handler = manager.getHandler();
            // The handler is null after the binder's onDestroy, and then no timeout is posted.
            if (handler == null)
                return;

            // If the request finishes first, the posted task finds done set and does nothing.
            handler.postDelayed(new LoadTimeoutTask(this), this.timeoutMillis);
        }
    }

    AdGroup(String groupId, AdUnit host, List<AdConfig> adConfigs) {
        this.groupId = groupId;
        this.host = host;

        // Items keep the order of adConfigs. Index order is the preference order used by
        // takeReadyAd, loadItems and the first-three rule.
        this.items = new ArrayList<>(adConfigs.size());

        for (AdConfig config : adConfigs) {
            items.add(new PoolItem(host, this, config));
        }
    }

    /**
     * 從起始獲取範圍狀態
     *
     * @param start 起始
     * @param end   結束
     * @return 範圍內狀態
     */
    private GroupState stateOfRange(int start, int end) {
        // Scans items in [start, end) and returns READY at the first ready item, otherwise LOADING
        // if any item was loading, otherwise NONE. An empty range gives NONE, e.g. stateOfRange(3,
        // 2) for a group of two items.
        GroupState result;
        int counter = 0;
        for (int i = start; i < end; i++) {
            PoolItem export = getItem(i);
            if (export.getState() == PoolItem.PoolItemState.READY) {
                result = GroupState.READY;

                return result;
            }
            if (export.getState() == PoolItem.PoolItemState.LOADING) {
                counter++;
            }
        }
        result = counter > 0 ? GroupState.LOADING : GroupState.NONE;
        return result;
    }

    final LoadedAd takeReadyAd() {
        // Takes the ad from the first READY item in index order. take() resets that item and may
        // start its reload. The result is null when no item is ready.
        LoadedAd result = null;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            PoolItem item = getItem(i);
            if (item.getState() == PoolItem.PoolItemState.READY) {
                result = item.take();
                break;
            }
        }
        return result;
    }

    /**
     * 進行設置廣告狀態
     *
     * @param state 狀態
     */
    private void setState(GroupState state) {
        GroupState old = this.state;
        // Only real changes are reported. The host hears of the change first, then a dispatch task
        // is queued ahead of other messages, so it runs only after the current call stack returns.
        if (old != state) {
            this.state = state;
            this.host.onGroupEvent(this, old);
            // 在消息佇列當中
            Handler handler = this.host.getManager().getHandler();
            // There is no handler once the binder is destroyed, and then pending requests are not
            // dispatched.
            if (handler != null)
                handler.postAtFrontOfQueue(new GroupDispatchTask(this));
        }
    }

    /**
     * 獲取項目
     *
     * @param index 索引
     * @return 項目
     */
    public PoolItem getItem(int index) {
        return items.get(index);
    }

    /**
     * 激活
     */
    final void activateAll() {
        for (PoolItem item : this.items) {
            item.activate();
        }
    }

    /**
     * 停用
     */
    final void deactivateAll() {
        for (PoolItem item : this.items) {
            item.deactivate();
        }
    }

    /**
     * 釋放
     */
    @SuppressWarnings("Duplicates")
    final void releaseAll() {
        for (PoolItem item : this.items) {
            item.release();
        }
        if (this.pendingRequests != null) {
            // Requests are cancelled by count. cancel only marks a request done, so no callback is
            // called.
            int counter = this.pendingRequests.size();
            while (counter > 0) {
                --counter;
                GroupRequest mission = this.pendingRequests.removeFirst();
                mission.cancel();
            }
        }
    }

    final void refreshState() {
        GroupState newState;

        // For a closable host, the whole item list decides the state at once.
        if (this.host.isClosable()) {
            newState = stateOfRange(0, getItemCount());
        } else {
            // Otherwise the first three items decide first. For example, with five items where
            // item 1 is LOADING and item 4 is READY, the result is LOADING. Only when none of the
            // first three is ready or loading does the rest of the list decide.
            int all = getItemCount();
            int limit = Math.min(3, all);
            GroupState thisState = null;
            int counter = 0;
            for (int i = 0; i < limit; i++) {
                PoolItem item = getItem(i);
                if (item.getState() == PoolItem.PoolItemState.READY) {
                    thisState = GroupState.READY;
                    break;
                }
                if (item.getState() == PoolItem.PoolItemState.LOADING) {
                    counter++;
                }
            }
            if (thisState != null) {
                newState = thisState;
            } else if (counter > 0) {
                newState = GroupState.LOADING;
            } else {
                newState = stateOfRange(3, all);
            }
        }

        setState(newState);
    }

    public String getGroupId() {
        return groupId;
    }

    public AdUnit getHost() {
        return host;
    }

    public int getItemCount() {
        return items.size();
    }

    public void loadItems() {
        // Walks the items in order and starts a load on each item that is not LOADING, stopping at
        // the first READY one. For example, states [FAILED, READY, NONE] load only item 0.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            PoolItem item = getItem(i);
            PoolItem.PoolItemState ps = item.getState();

            if (ps == PoolItem.PoolItemState.READY)
                break;

            if (ps != PoolItem.PoolItemState.LOADING) {
                item.load();
            }
        }
    }

    /**
     * 請求廣告
     *
     * @param callback 回調
     * @param timeout  逾時
     */
    final void requestAd(com.zenletia.internal.sdk.ads.LoadCallback<LoadedAd> callback, long timeout) {
        // A request that is already cancelled is dropped without any callback.
        if (callback.isCancelled())
            return;

        // An ad is taken at once only when the derived group state is READY.
        LoadedAd adObj = null;

        // 檢驗狀態
        if (this.state == GroupState.READY) {
            adObj = takeReadyAd();
        }

        if (adObj != null) {
            AdConfig config = adObj.getPool().getConfig();
            // If AdManager blocks this delivery, the taken ad is destroyed and the callback gets
            // neither success nor error.
            if (AdManager.getInstance().shouldBlock(config, callback)) {
                adObj.destroy();
                return;
            }
            callback.onSuccess(adObj);
        } else {
            // With no ready ad, loads are started and the request is queued. A later
            // GroupDispatchTask serves it, or its timeout task fails it.
            loadItems();
            GroupRequest request = new GroupRequest(callback, timeout);
            if (this.pendingRequests == null)
                this.pendingRequests = new LinkedList<>();

            this.pendingRequests.add(request);

            // 計劃逾時
            request.scheduleTimeout(this.host.getManager());
        }
    }

    final boolean isAllowedToLoad(PoolItem item) {
        // A closable host may reload any item. Otherwise an item may load if it is among the first
        // three, or if no earlier item is READY. An item not in the group is refused. For example,
        // the item at index 4 with item 1 READY gives false.
        if (this.host.isClosable())
            return true;

        int counter = 0;
        int index = -1;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            PoolItem poolItem = getItem(i);
            if (poolItem == item) {
                index = i;
                break;
            }
            if (poolItem.getState() == PoolItem.PoolItemState.READY)
                counter++;
        }
        return index >= 0 && (index < 3 || counter == 0);
    }
}
