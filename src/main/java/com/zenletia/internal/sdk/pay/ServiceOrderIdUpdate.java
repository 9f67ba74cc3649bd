/*
 * Database operation that stores the server-side order id on one order row, found by its row id.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class ServiceOrderIdUpdate implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final long        orderId;
    final String      serviceOrderId;


    ServiceOrderIdUpdate(final PayDatabase owner, final long orderId,
                         final String serviceOrderId) {
        this.owner = owner;
        this.orderId = orderId;
        this.serviceOrderId = serviceOrderId;
    }

    @Override
    public final Object execute(final SQLiteDatabase database) {
        // The value is passed on unchanged, including null, which CreateOrderRequest leaves in
        // place when readResponse did not set it.
        owner.orders.updateById(database, orderId, owner.orders.instance.serviceOrderId,
                serviceOrderId);
        return null;
    }
}
