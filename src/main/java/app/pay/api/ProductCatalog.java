/*
 * Lazily creates a single ProductManager on the first getInstance call, using double-checked
 * locking on the class, and exposes product lookup by product ID or by code.
 */
package app.pay.api;

import com.zenletia.internal.sdk.pay.ProductManager;
import com.zenletia.sdk.pay.bean.ProductInfo;

public abstract class ProductCatalog {
    private static ProductCatalog instance;

    public static ProductCatalog getInstance() {
        if (instance == null) {
            synchronized (ProductCatalog.class) {
                if (instance == null) {
                    instance = new ProductManager();
                }
            }
        }
        return instance;
    }


    public abstract ProductInfo findProduct(String productId);

    public abstract ProductInfo findProductByCode(String source);
}
