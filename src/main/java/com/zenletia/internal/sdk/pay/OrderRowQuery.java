/*
 * Finds the stored order that matches a pid, pid type, purchase token and payment order id. It
 * returns only that row's id and productId columns, or null when nothing matches.
 * PayDatabase.queryRow runs it as a read.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import java.util.List;

final class OrderRowQuery implements PluginDatabase.DbOperation<Object[]> {
    final PayDatabase owner;
    final String pidFilter;
    final int pidTypeFilter;
    final String tokenFilter;
    final String orderIdFilter;

    OrderRowQuery(PayDatabase owner, String pidFilter, int pidTypeFilter, String tokenFilter, String orderIdFilter) {
        this.owner = owner;
        this.pidFilter = pidFilter;
        this.pidTypeFilter = pidTypeFilter;
        this.tokenFilter = tokenFilter;
        this.orderIdFilter = orderIdFilter;
    }

    @Override
    public final Object[] execute(SQLiteDatabase db) {
        // The first array names the columns to return, and the second holds alternating column and
        // value conditions. If several rows match, only the first is used.
        List<Object[]> result = owner.orders.queryColumns(db
                , new Object[]{owner.orders.instance.id, owner.orders.instance.productId}
                , new Object[]{owner.orders.instance.pid, pidFilter
                        , owner.orders.instance.pidType, pidTypeFilter
                        , owner.orders.instance.payToken, tokenFilter
                        , owner.orders.instance.payOrderId, orderIdFilter});
        if (result != null && result.size() > 0) {
            return result.get(0);
        }
        return null;
    }
}
