package com.android.billingclient.api;

/** Stand-in for Google Play Billing. */
public class SkuDetails {
    /**
     * Holds SKU and type, no price.
     */
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + "}";
    }
}
