package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Google Play Billing. */
public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Ready and answered with OK at once, on the caller's thread, where Play Billing answers
        // asynchronously after binding; a disconnect is never reported.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    /** The account's unconsumed purchases of this type. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = SkuType.INAPP.equals(skuType) ? new ArrayList<>(StandInBilling.OWNED) : Collections.emptyList();
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        StandInBilling.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** The flow ends later, as the user leaves the store's purchase screen. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Integer state = StandInBilling.nextFlow;
        StandInBilling.nextFlow = null;
        StandInBilling.post(() -> {
            if (state == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            } else {
                Purchase purchase = StandInBilling.addOwned(params.skuDetails.getSku(), state);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        StandInBilling.post(() -> {
            if (StandInBilling.unavailable) {
                responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Service unavailable"), params.purchaseToken);
                return;
            }
            for (Purchase purchase : StandInBilling.OWNED) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    StandInBilling.OWNED.remove(purchase);
                    responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
                    return;
                }
            }
            responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), params.purchaseToken);
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing; Play Billing's build() throws unless this was called, while this build()
         * checks nothing.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
