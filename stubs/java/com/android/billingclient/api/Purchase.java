package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing. */
public class Purchase {
    private final int purchaseState;
    private final String purchaseToken;
    private final String sku;
    private final String orderId;

    Purchase(int purchaseState, String purchaseToken, String sku, String orderId) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.orderId = orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    /** The original JSON. */
    public String b() {
        // Built from the four fields in a fixed order; the store's JSON also carries fields such
        // as the package name and purchase time.
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"" + purchaseToken + "\"}";
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
