package com.zenletia.internal.sdk.pay;

/**
 * 物品给与/处理状态: 本地/服务端是否已经给玩家充值
 */
public enum DeliveryState {
    /**
     * 本地未处理
     */
    NONE(0),
    /**
     * 服务端已处理
     */
    SERVICE(1),
    /**
     * 本地已处理（还未确认服务端已处理）
     */
    LOCAL(2);

    /**
     * These codes are stored in the order table, so existing values must not be renumbered.
     */
    private int code;

    DeliveryState(int code) {
        this.code = code;
    }

    /**
     * 根据返回值查找对应的状态.
     *
     * @param code 代码值
     * @return 状态
     */
    public static DeliveryState fromCode(int code) {
        // Linear scan. An unknown code yields null, which callers treat as an invalid state.
        for (DeliveryState item : values()) {
            if (item.getCode() == code) {
                return item;
            }
        }

        return null;
    }

    /**
     * 返回预定义的int值
     *
     * @return 预定义值
     */
    public final int getCode() {
        return code;
    }
}
