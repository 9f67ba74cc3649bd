package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails);
}
