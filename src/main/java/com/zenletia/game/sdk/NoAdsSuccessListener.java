/*
 * Callback fired when the no-ads purchase completes or is already owned.
 */
package com.zenletia.game.sdk;

public interface NoAdsSuccessListener {
    void onBuyNoAdsSuccess();
}
