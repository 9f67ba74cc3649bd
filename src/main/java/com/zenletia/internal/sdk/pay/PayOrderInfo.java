package com.zenletia.internal.sdk.pay;

/**
 * 支付提供商的订单信息.
 */
public interface PayOrderInfo {
    /**
     * 订单号.
     *
     * @return 订单号
     */
    String getOrderId();

    /**
     * A third identifier, alongside getOrderId and getPayId.
     */
    String getId();

    /**
     * 支付订单号.
     *
     * @return 支付订单
     */
    String getPayId();

    /**
     * 商品ID.
     *
     * @return 商品Id
     */
    String getProductId();

    /**
     * 订单状态.
     *
     * @return 订单状态
     */
    PayState getState();
}
