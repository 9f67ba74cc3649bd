/*
 * Base class for a delivered ad, with an int state driven by the show flow. It starts at 0; start
 * sets 1 and calls showAd, show moves 1 to 2, dismiss moves 1 or 2 to 3, fail moves 1 to -1, and
 * destroy sets -2 once. Each transition reports to the ShowListener given to start. destroy calls
 * destroyAd only in state 1 or 2, then calls onReleased for subclass cleanup.
 */
package ad.core;

public abstract class LoadedAd {

    public interface ShowListener {
        /**
         * 展示
         */
        void onShown();

        /**
         * 展示失败
         *
         * @param error      异常
         * @param errMessage 异常描述
         */
        void onShowFailed(Throwable error, String errMessage);

        /**
         * 点击
         */
        void onClicked();

        /**
         * 关闭
         */
        void onDismissed();
    }

    private PoolItem pool;

    /**
     * 展示监听者
     */
    protected ShowListener listener;

    /**
     * 状态
     */
    private int state;

    public LoadedAd(PoolItem pool) {
        this.pool = pool;
    }

    /**
     * 失败回调
     *
     * @param error   异常
     * @param message 异常信息
     */
    public void fail(Throwable error, String message) {
        if (this.state == 1) {
            this.state = -1;
            if (this.listener != null)
                this.listener.onShowFailed(error, message);
        }
    }

    final void destroyIfShowing() {
        int st = this.state;
        if (st == 1 || st == 2)
            destroyAd();
    }

    /**
     * 销毁广告
     */
    final void destroy() {
        if (this.state == -2)
            return;

        destroyIfShowing();
        // Change state to destroyed.
        this.state = -2;
        onReleased();
    }

    public PoolItem getPool() {
        return pool;
    }

    /**
     * 点击事件
     */
    public void click() {
        if (this.listener != null)
            this.listener.onClicked();
    }

    @SuppressWarnings("EmptyMethod")
    protected void onReleased() {

    }

    protected abstract void destroyAd();

    /**
     * 關閉事件
     */
    public void dismiss() {
        int st = this.state;
        if (st == 1 || st == 2) {
            this.state = 3;
            if (this.listener != null)
                this.listener.onDismissed();
        }
    }

    protected abstract void showAd();

    /**
     * 顯示事件
     */
    public void show() {
        if (this.state != 1)
            return;
        this.state = 2;
        if (this.listener != null)
            this.listener.onShown();
    }

    final void start(ShowListener listener) {
        // Only an ad that was never started can start, so repeated calls keep the first listener.
        if (this.state != 0)
            return;

        // State and listener are set before showAd, so events fired from within showAd already
        // reach the listener.
        this.state = 1;
        this.listener = listener;
        showAd();
    }
}
