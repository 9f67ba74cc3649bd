package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the Google Play Billing stand-in: the store account it plays. A purchase flow is
 * cancelled by the user unless a test's own call has said how the next one ends; the purchases it
 * holds stay owned until consumed.
 */
public final class StandInBilling {
    static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();
    /** The purchase state the next purchase flow ends in, or null for a cancel. */
    static volatile Integer nextFlow;
    /** Whether the store answers a consume with SERVICE_UNAVAILABLE; set by a test. */
    public static volatile boolean unavailable;

    private StandInBilling() {
    }

    /** The next purchase flow ends with a purchase of the launched SKU in this state. */
    public static void payNextFlow(int purchaseState) {
        nextFlow = purchaseState;
    }

    /** The account owns an unconsumed purchase of this SKU. */
    public static Purchase addOwned(String sku, int purchaseState) {
        Purchase purchase = newPurchase(sku, purchaseState);
        OWNED.add(purchase);
        return purchase;
    }

    /** Forgets every purchase, the next flow's outcome and an outage. */
    public static void reset() {
        OWNED.clear();
        nextFlow = null;
        unavailable = false;
    }

    static Purchase newPurchase(String sku, int purchaseState) {
        String id = UUID.randomUUID().toString();
        // Token and order id share one random UUID.
        return new Purchase(purchaseState, "token." + id, sku, "GPA." + id.substring(0, 18));
    }

    /**
     * Answers go through the main looper, so a test sees them only after idling it.
     */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
