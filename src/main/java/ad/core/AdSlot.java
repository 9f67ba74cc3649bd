/*
 * A single ad placement driven by the app. load asks the host for the AdGroup of the slot's group
 * id and requests an ad with the slot's timeout, and show starts the delivered LoadedAd with a
 * ShowCallback. Every transition goes through changeState, which notifies the subclass, the
 * listener and the host in that order. It also runs a pending show on READY, manages the optional
 * loading dialog, and destroys the slot on DISMISSED when autoDismiss is on. T is the concrete
 * subclass, so the fluent setters return it.
 */
package ad.core;

import android.app.Activity;
import android.app.Dialog;

import com.zenletia.internal.sdk.ads.AdManager;

import lib.sdk.core.common.ui.LoadingDialog;

public class AdSlot<T extends AdSlot> {

    /**
     * 廣告狀態
     */
    public enum SlotState {
        /**
         * 無
         */
        NONE,

        /**
         * 載入中
         */
        LOADING,

        /**
         * 失敗的
         */
        FAILED,

        /**
         * 準備就緒
         */
        READY,

        /**
         * 展示中
         */
        SHOWING,

        /**
         * 顯示
         */
        SHOWN,

        /**
         * 關閉
         */
        DISMISSED
    }

    public interface SlotListener<T extends AdSlot> {

        /**
         * 點擊
         *
         * @param slot 廣告
         */
        void onClicked(T slot);

        /**
         * 廣告狀態改變
         *
         * @param slot     廣告
         * @param oldState 原廣告狀態
         */
        void onStateChanged(T slot, SlotState oldState);
    }

    /**
     * 宿主
     */
    AdUnit host;

    /**
     * 廣告狀態
     */
    SlotState state = SlotState.NONE;

    /**
     * 廣告回調
     */
    SlotListener<T> listener;

    /**
     * 異常
     */
    Throwable error;

    /**
     * 異常描述
     */
    String errorMessage;

    /**
     * 加載廣告
     */
    LoadedAd loadedAd;

    /**
     * 廣告組編號
     */
    private String groupId;

    /**
     * 加載超時
     */
    private long timeoutMillis = 3000L;

    /**
     * 是否自動銷毀
     */
    private boolean autoDismiss = true;

    /**
     * 顯示準備狀態
     */
    private boolean pendingShow;

    /**
     * 是否銷毀
     */
    private boolean destroyed;

    /**
     * loading
     */
    private Dialog loadingDialog;

    /**
     * 是否顯示loading
     */
    private boolean showLoadingDialog;

    protected AdSlot(AdUnit host) {
        this.host = host;
    }

    @SuppressWarnings("EmptyMethod")
    protected void onStateChanged(SlotState oldState) {
    }

    @SuppressWarnings("EmptyMethod")
    protected void onPrepareShow(LoadedAd adObj) {

    }

    /**
     * 更改廣告狀態
     *
     * @param newState 更改狀態
     */
    final void changeState(SlotState newState) {
        SlotState oldState = this.state;
        // Repeated transitions to the same state are ignored, so listeners see each change only
        // once.
        if (oldState == newState)
            return;


        this.state = newState;
        onStateChanged(oldState);

        if (this.listener != null)
            this.listener.onStateChanged((T) this, oldState);

        host.onAdEvent(this, oldState);

        // A pendingShow set by showOrLoad is honoured here. Reaching READY calls show, which moves
        // to SHOWING inside this same changeState call.
        if (newState == SlotState.READY && pendingShow) {
            pendingShow = false;
            show();
        }


        //noinspection Duplicates
        if (showLoadingDialog) {
            // Entering LOADING replaces any dialog that is still open, and leaving LOADING for any
            // other state closes it.
            if (newState == SlotState.LOADING) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Activity activity = host.getManager().getActivity();
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
            }

            if (oldState == SlotState.LOADING) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }


        // 需要销毁
        if (this.autoDismiss && newState == SlotState.DISMISSED)
            destroy();
    }

    /**
     * 設置廣告組編號
     *
     * @param groupId 廣告組編號
     * @return 當前AdSlot
     */
    public T setGroupId(String groupId) {
        this.groupId = groupId;
        return (T) this;
    }

    /**
     * 是否顯示Dialog
     *
     * @param show true 為顯示
     * @return adslot
     */
    public T setShowLoadingDialog(boolean show) {
        this.showLoadingDialog = show;
        return (T) this;
    }

    /**
     * 銷毀廣告
     */
    public void destroy() {
        // The destroyed flag makes later calls no-ops.
        if (destroyed)
            return;

        destroyed = true;

        if (this.loadedAd != null) {
            // The held ad's channel is unlocked before the ad itself is destroyed.
            AdManager.getInstance().unlockChannel(this.loadedAd.getPool());
            this.loadedAd.destroy();
            this.loadedAd = null;
        }

        // The host drops the slot from its pending ads and is then told the slot was destroyed.
        host.removePendingAd(this);
        host.notifyAdDestroyed(this);
    }

    /**
     * 獲取廣告實體
     *
     * @return 廣告實體
     */
    public LoadedAd getLoadedAd() {
        return loadedAd;
    }

    /**
     * 獲取宿主
     */
    public AdUnit getHost() {
        return host;
    }

    /**
     * 獲取狀態
     */
    public SlotState getState() {
        return state;
    }


    /**
     * 進行載入廣告
     *
     * @return AdSlot
     */
    @SuppressWarnings("Duplicates")
    public T load() {
        T result;
        // Only a slot in NONE loads. In any other state, including FAILED, load returns at once,
        // so load never retries a failed slot.
        if (state != SlotState.NONE) {
            result = (T) this;
        } else {
            // 發送狀態更改
            changeState(SlotState.LOADING);

            // LOADING is entered before the group lookup, so listeners of a slot with a missing
            // group see LOADING and then FAILED.
            String groupKey = this.groupId;
            AdGroup group = this.host.getGroupByKey(groupKey);
            if (group == null) {
                this.errorMessage = "Can't found group: " + groupKey;
                this.error = new AdException(2, errorMessage);
                changeState(SlotState.FAILED);
            } else {
                // 需要請求組內的廣告
                group.requestAd(new SlotLoadCallback(this), this.timeoutMillis);
            }
            result = (T) this;
        }
        return result;
    }

    /**
     * 展示或加載
     *
     * @return AdSlot
     */
    public T showOrLoad() {
        // LOADING and NONE defer the show until READY through pendingShow. Other states, such as
        // FAILED or SHOWN, are ignored.
        switch (this.state) {
            case LOADING:
                this.pendingShow = true;
                break;
            case NONE:
                this.pendingShow = true;
                load();
                break;
            case READY:
                show();
                break;
        }
        return (T) this;
    }

    /**
     * 展示
     *
     * @return AdSlot
     */
    public T show() {
        SlotState ss = this.state;
        // show accepts READY, or DISMISSED while the slot is not destroyed. The ad is started only
        // after the slot is SHOWING, so events fired during start land on a SHOWING slot.
        if ((ss == SlotState.READY || ss == SlotState.DISMISSED) && !destroyed) {
            onPrepareShow(this.loadedAd);
            changeState(SlotState.SHOWING);
            this.loadedAd.start(new ShowCallback(this));
        }
        return (T) this;
    }

    /**
     * 設置廣告事件回調
     *
     * @param callback 回調
     * @return AdSlot
     */
    public T setListener(SlotListener<T> callback) {
        this.listener = callback;
        return (T) this;
    }
}
