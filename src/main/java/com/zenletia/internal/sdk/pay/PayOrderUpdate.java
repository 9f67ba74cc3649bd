/*
 * Write operation that stores a payment result on the order row whose id equals orderId. It sets
 * payId, payOrderId, the payState code and payToken from the PayOrderInfo. PayDatabase.saveResult
 * runs it, and it returns null.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

final class PayOrderUpdate implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final PayOrderInfo result;
    final long orderId;

    PayOrderUpdate(PayDatabase owner, PayOrderInfo result, long orderId) {
        this.owner = owner;
        this.result = result;
        this.orderId = orderId;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        // The first array holds the column and value pairs to set, and the second holds the pairs
        // the row must match.
        owner.orders.update(db
                , new Object[]{
                        owner.orders.instance.payId, result.getId()
                        , owner.orders.instance.payOrderId, result.getOrderId()
                        , owner.orders.instance.payState, result.getState().getCode()
                        , owner.orders.instance.payToken, result.getPayId()
                }
                , new Object[]{
                        owner.orders.instance.id, orderId
                });
        return null;
    }
}
