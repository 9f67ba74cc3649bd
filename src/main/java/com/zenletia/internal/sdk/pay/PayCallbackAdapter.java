package com.zenletia.internal.sdk.pay;

import app.auth.LoginManager;
import app.pay.api.PurchaseManager;
import com.zenletia.internal.sdk.base.SdkData;

/**
 * Forwards PayManager results to the PaySdk listeners.
 */
final class PayCallbackAdapter implements
        PayManager.PayCallback {
    final PaySdk sdk;


    PayCallbackAdapter(final PaySdk sdkLib) {
        sdk = sdkLib;
    }

    @Override
    public final void onSuccess(final String productName) {
        // For the remove-ads product, isLoggedInAs is tried with the stored pid and type, and
        // user.noAds is set only if it returns true. Success is reported to the listeners either
        // way.
        if (PurchaseManager.isRemoveAdsSku(productName)
                && LoginManager.getInstance().isLoggedInAs(sdk.pid, sdk.pidType)) {
            final SdkData.SdkParam param = SdkData.getInstance().getParam("user.noAds");
            if (param != null) {
                param.applyFlag(true);
            }
        }

        sdk.onSuccess(productName);
    }

    @Override
    public final void onCancel(final String productName) {
        sdk.onCancel(productName);
    }

    @Override
    public final void onError(final String productName, final Throwable error, final String message) {
        sdk.onError(productName, error, message);
    }

    @Override
    public final void onFinish(final String productName) {
        sdk.onFinish(productName);
    }
}
