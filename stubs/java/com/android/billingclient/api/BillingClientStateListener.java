package com.android.billingclient.api;

/** Stand-in for Google Play Billing. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
