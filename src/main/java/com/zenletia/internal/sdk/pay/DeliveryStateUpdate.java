/*
 * Database operation that sets the delivery state code of one stored order, found by its row id.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class DeliveryStateUpdate implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final long orderId;
    final int deliveryState;


    DeliveryStateUpdate(final PayDatabase owner, final long orderId,
                        final int deliveryState) {
        this.owner = owner;
        this.orderId = orderId;
        this.deliveryState = deliveryState;
    }

    @Override
    public final Object execute(final SQLiteDatabase database) {
        // Only the deliveryState column changes, and execute returns null, so callers get nothing
        // back from the write.
        owner.orders.updateById(database, orderId, owner.orders.instance.deliveryState,
                deliveryState);
        return null;
    }
}
