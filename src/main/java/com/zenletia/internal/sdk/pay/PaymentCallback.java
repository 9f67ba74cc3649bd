/*
 * Receives the outcome of a payment for one local order id and reports it through the owning
 * PayTask.
 */
package com.zenletia.internal.sdk.pay;

final class PaymentCallback implements PayService.OrderCallback {
    final PayManager.PayTask owner;
    final long orderId;

    PaymentCallback(PayManager.PayTask owner, long orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public final void onCancel() {
        owner.notifyCancel(owner.productId);
    }

    @Override
    public final void onSuccess(PayOrderInfo result) {
        // PENDING saves the result and only reports the product as finished. PAYED and FINISHED
        // save the result and then pass the order to the manager's handleOrder with the task's
        // callback. FAILED, or any other state arriving on the success path, is reported as an
        // error.
        switch (result.getState()) {
            case PENDING:
                PayDatabase.getInstance().saveResult(orderId, result);
                owner.notifyFinish(owner.productId);
                break;
            case FINISHED:
            case PAYED:
                PayDatabase.getInstance().saveResult(orderId, result);
                owner.manager.handleOrder(orderId, owner.callback);
                break;
            case FAILED:
            default:
                owner.notifyError(owner.productId, null, "Invalid success pay state:" + result.getState());
                break;
        }
    }

    @Override
    public final void onFailed(Throwable exception, String message) {
        owner.notifyError(owner.productId, exception, message);
    }
}
