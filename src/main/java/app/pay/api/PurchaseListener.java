/*
 * Callback contract for purchases, in which every event names the product id it concerns.
 */
package app.pay.api;

/**
 * Hears how each purchase ends, by product id; onError also carries the error's message with the
 * throwable.
 */
public interface PurchaseListener {

    void onSuccess(String productId);

    void onFinish(String productId);

    void onError(String productId, Throwable e, String message);

    void onCancel(String productId);
}
