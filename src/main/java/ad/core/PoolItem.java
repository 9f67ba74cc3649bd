/*
 * One ad source inside an AdGroup. It loads its AdConfig through AdManager, holds at most one
 * LoadedAd, and reports each state change first to its group, which re-derives the group state,
 * and then to the host. A load requested while the item is inactive is remembered and started on
 * activate. With auto-load on, a finished load arms a PoolTimeoutTask on the binder's handler, and
 * take() starts a reload right away.
 */
package ad.core;

import android.os.Handler;

import com.zenletia.internal.sdk.ads.AdManager;

public class PoolItem {
    /**
     * 廣告狀態
     */
    public enum PoolItemState {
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
        READY,

        /**
         * 失敗
         */
        FAILED
    }

    /**
     * 宿主
     */
    private AdUnit host;

    /**
     * 廣告組
     */
    AdGroup group;

    /**
     * 廣告配置
     */
    private AdConfig config;

    /**
     * 是否自動加載
     */
    boolean autoLoad;

    /**
     * 顯示狀態
     */
    private PoolItemState state = PoolItemState.NONE;

    /**
     * 異常
     */
    Throwable error;

    /**
     * 異常描述
     */
    String errorMessage;

    /**
     * 已載入廣告
     */
    LoadedAd loadedAd;

    /**
     * 過期時間
     */
    private long expireMillis;

    /**
     * 是否激活
     */
    private boolean active;

    /**
     * 是否進行載入
     */
    private boolean loadPending;

    /**
     * 異步任務
     */
    Runnable timeoutTask;

    PoolItem(AdUnit host, AdGroup group, AdConfig config) {
        this.host = host;
        this.group = group;
        this.config = config;

        long cacheTime = host.getCacheTime();
        // Auto-load follows the host's purpose; setAutoLoad can override it later.
        this.autoLoad = host.getPurpose().isInPage();

        // A non-positive cache time leaves expireMillis at 0, so ready ads fall back to the
        // default interval.
        if (cacheTime > 0) {
            this.expireMillis = cacheTime;
        }
    }


    /**
     * 毫秒後去請求
     *
     * @param delayMillis 逾時
     */
    void scheduleTimeout(long delayMillis) {
        Handler handler = this.host.getManager().getHandler();
        if (handler == null)
            return;

        // Only the latest task is kept in timeoutTask. Older posted tasks see that they are no
        // longer current and return.
        this.timeoutTask = new PoolTimeoutTask(this);
        handler.postDelayed(this.timeoutTask, delayMillis);
    }

    /**
     * 銷毀混存對象
     */
    final void discard() {
        // Clearing timeoutTask disarms any posted timeout. With no ad held, the state is left
        // unchanged.
        this.timeoutTask = null;
        if (this.loadedAd != null) {
            this.loadedAd.destroy();
            this.loadedAd = null;
            changeState(PoolItemState.NONE);
        }
    }

    /**
     * 更改狀態
     *
     * @param state 狀態
     */
    final void changeState(PoolItemState state) {
        PoolItemState old = this.state;

        if (old == state)
            return;

        this.state = state;

        // Timers start only when leaving LOADING. For example, a cache time of 60000 re-checks a
        // ready ad after 60000 ms. 5 * 60 * 1000 is 300000 ms, used for failures and when there is
        // no cache time.
        if (this.autoLoad && old == PoolItemState.LOADING) {
            switch (state) {
                case READY:
                    long expire = this.expireMillis;
                    if (expire > 0) {
                        scheduleTimeout(expire);
                    } else {
                        // no cache time: use the default interval.
                        scheduleTimeout(5 * 60 * 1000);
                    }
                    break;
                case FAILED:
                    scheduleTimeout(5 * 60 * 1000);
                    break;
            }
        }

        // The group recomputes its state before the host hears of the item change, so the host
        // sees the new group state.
        this.group.refreshState();
        this.host.onRequestEvent(this, old);

    }

    final LoadedAd take() {
        LoadedAd result = this.loadedAd;
        if (result != null) {
            this.loadedAd = null;
            // Moving to NONE refreshes the group before any reload. With auto-load on, the item
            // then goes straight back to LOADING.
            changeState(PoolItemState.NONE);

            if (this.autoLoad)
                load();
        }
        return result;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    final void activate() {
        if (this.active)
            return;

        this.active = true;

        if (this.loadPending) {
            this.loadPending = false;
            load();
        }
    }

    final void deactivate() {
        if (!this.active)
            return;

        this.active = false;
    }

    /**
     * 釋放
     */
    final void release() {
        if (this.active)
            deactivate();

        // Unlike discard, release does not change the state or notify the group.
        if (this.loadedAd != null) {
            this.loadedAd.destroy();
            this.loadedAd = null;
        }
    }

    final void load() {
        // A load already in flight is not restarted.
        if (this.state == PoolItemState.LOADING)
            return;

        if (!this.active) {
            this.loadPending = true;
            return;
        }

        // Any held ad is destroyed first, so an item never keeps an old ad while loading a new
        // one.
        discard();

        changeState(PoolItemState.LOADING);
        AdManager.getInstance().loadAd(this, new PoolLoadCallback(this));
    }


    public AdUnit getHost() {
        return host;
    }

    public PoolItemState getState() {
        return state;
    }

    public AdConfig getConfig() {
        return config;
    }
}
