/*
 * Plain mutable record of one payment order: public fields only, with no methods or checks,
 * holding long timestamps, string identifiers and bare int codes for type, delivery and payment
 * state.
 */
package com.zenletia.internal.sdk.pay.bean;

public class PayOrder {

    public long id;
    public long creTime;
    public long modTime;

    public String pid;
    public int pidType;

    public String payId;
    public String payOrderId;

    public String serviceOrderId;// 服务器订单ID
    public String productId;// 计费点ID
    public String serviceProductId;
    public int productType;

    public int deliveryState;// 发货状态

    public int apiRequestCount;
    public String payToken;
    public int payState;
    public int servicePayState;
}
