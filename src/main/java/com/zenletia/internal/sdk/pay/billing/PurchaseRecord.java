/*
 * Holds one order's state, purchase token, product id, order id and union order id. These are set
 * once in the constructor, with no setters, and read through PayOrderInfo. getPayId and getId both
 * return the purchase token.
 */
package com.zenletia.internal.sdk.pay.billing;

import com.zenletia.internal.sdk.pay.PayOrderInfo;
import com.zenletia.internal.sdk.pay.PayState;

public class PurchaseRecord
        implements PayOrderInfo {
    private PayState state;
    private String token;
    private String orderId;
    private String productId;
    private String unionOrderId;

    /**
     * The argument order is state, token, productId, orderId, unionOrderId, which puts productId
     * before orderId, unlike the field order.
     */
    PurchaseRecord(PayState state, String token, String productId, String orderId, String unionOrderId) {
        this.state = state;
        this.token = token;
        this.productId = productId;
        this.orderId = orderId;
        this.unionOrderId = unionOrderId;
    }

    @Override
    public String getPayId() {
        return token;
    }

    public String getUnionOrderId() {
        return unionOrderId;
    }

    @Override
    public String toString() {
        // Prints all five values; for example, a finished consume prints state=FINISHED with null
        // for token, productId and orderId.
        return String.format("{state=%s,token=%s,productId=%s,orderId=%s,unionOrderId=%s}", getState(), getPayId(), getProductId(), getOrderId(), getUnionOrderId());
    }

    @Override
    public String getId() {
        return token;
    }

    @Override
    public PayState getState() {
        return state;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public String getProductId() {
        return productId;
    }

}
