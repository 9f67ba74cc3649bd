/*
 * Looks up the single PayOrder whose id column equals orderId, for PayDatabase.queryOrder. It
 * returns the first row of the result, or null when the list is null or empty.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.internal.sdk.pay.bean.PayOrder;

import java.util.List;

final class OrderByIdQuery implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final long orderId;

    OrderByIdQuery(PayDatabase owner, long orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        List<PayOrder> rows = owner.orders.query(db
                , 1, 0
                , new Object[]{owner.orders.instance.id, orderId});
        if (rows != null && rows.size() > 0) {
            return rows.get(0);
        }
        return null;
    }
}
