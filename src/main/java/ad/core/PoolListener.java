package ad.core;

/**
 * A listener of pool's events.
 */
public abstract class PoolListener<T extends LoadedAd> {
    /**
     * Empty marker type for the event kinds passed to onEvent.
     */
    public interface PoolEvent {

    }

    public abstract void onDestroyed();

    /**
     * 生成事件。
     *
     * @param ad 廣告
     * @param type 类型
     */
    public abstract void onEvent(T ad, PoolEvent type);
}
