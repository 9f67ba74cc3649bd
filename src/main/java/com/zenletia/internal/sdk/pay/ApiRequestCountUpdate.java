/*
 * Database operation that stores a new API request count on one order row, found by its row id.
 * execute names the field through the column handle on owner.orders.instance and returns null,
 * because the write has no result.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class ApiRequestCountUpdate implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final long orderId;
    final int apiRequestCount;


    ApiRequestCountUpdate(final PayDatabase payDatabase,
                          final long orderId, final int apiRequestCount) {
        this.owner = payDatabase;
        this.orderId = orderId;
        this.apiRequestCount = apiRequestCount;
    }

    @Override
    public final Object execute(final SQLiteDatabase database) {
        // Only the apiRequestCount column is written, and only on the row whose id equals orderId.
        owner.orders.updateById(database, orderId, owner.orders.instance
                .apiRequestCount, apiRequestCount);
        return null;
    }
}
