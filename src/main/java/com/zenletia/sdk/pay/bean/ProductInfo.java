/*
 * Immutable value for one product: all nine fields are set once in the constructor. Only id and
 * payId can be read back; the others are stored but have no getters here.
 */
package com.zenletia.sdk.pay.bean;

/**
 * One product of the catalog asset. The id is the store SKU (goods_id), the pay id the game's
 * product code (pay_id, such as "rm_ads").
 */
public class ProductInfo {
    private final String id;
    private final String payId;
    private final String picture;
    private final String name;
    private final String price;
    private final int gold;
    private final String description;
    private final int type;
    private final int payType;

    /**
     * Arguments are stored as given, with no null or range checks, so a null id or payId passes
     * straight through to the getters.
     */
    public ProductInfo(String id, String payId, String picture, String name, String price, int gold,
                       String description, int type, int payType) {
        this.id = id;
        this.payId = payId;
        this.picture = picture;
        this.name = name;
        this.price = price;
        this.gold = gold;
        this.description = description;
        this.type = type;
        this.payType = payType;
    }

    public String getId() {
        return id;
    }

    public String getPayId() {
        return payId;
    }
}
