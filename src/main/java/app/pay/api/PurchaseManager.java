/*
 * Provides one lazily created PaySdk as the purchase entry point, with purchase start and listener
 * registration. The class is itself a PurchaseListener.
 */
package app.pay.api;

import android.app.Activity;
import android.text.TextUtils;

import com.zenletia.internal.sdk.pay.PaySdk;

public abstract class PurchaseManager implements PurchaseListener {

    private static PurchaseManager instance;

    public static PurchaseManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    instance = new PaySdk();
                }
            }
        }
        return instance;
    }

    public static boolean isRemoveAdsSku(String sku) {
        // TextUtils.isEmpty rejects null and empty SKUs before startsWith runs. For example,
        // "rm_ads_pack" matches and "ads_rm" does not.
        return !TextUtils.isEmpty(sku) && sku.startsWith("rm_ads");
    }

    public abstract void startPurchase(Activity activity, String productId);

    public abstract void addPurchaseListener(PurchaseListener listener);
}
