/*
 * Wraps a batch of orders as a database operation. Its execute method ignores the SQLiteDatabase
 * it is given and hands the owner and list to PayDatabase.deliverOrders.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import java.util.List;

final class DeliverOrdersTask implements PluginDatabase.DbOperation {

    final PayDatabase owner;
    final List orders;

    DeliverOrdersTask(final PayDatabase owner, final List orders) {
        this.owner = owner;
        this.orders = orders;
    }

    @Override
    public final Object execute(SQLiteDatabase database) {
        // The list is passed on as given and nothing is returned.
        PayDatabase.deliverOrders(owner, orders);
        return null;
    }
}
