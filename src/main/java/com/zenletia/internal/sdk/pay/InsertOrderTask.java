/*
 * Database operation that stamps an order with the current time, inserts it, and returns whatever
 * orders.insert returns.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class InsertOrderTask implements PluginDatabase.DbOperation {

    final PayDatabase owner;
    final PayOrder order;


    InsertOrderTask(final PayDatabase owner, final PayOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public final Object execute(final SQLiteDatabase database) {
        final PayOrder payOrder = order;
        // One clock reading goes into both creTime and modTime, so a new row starts with equal
        // times. The order object passed in is itself changed.
        payOrder.modTime = payOrder.creTime = System.currentTimeMillis();
        return owner.orders.insert(database, order);
    }
}
