/*
 * Wraps creation of the pay database's orders table as a PluginDatabase.DbOperation, so it can run
 * against whatever SQLiteDatabase the caller passes to execute.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

final class CreateOrderTableTask implements PluginDatabase.DbOperation {
    final PayDatabase owner;


    CreateOrderTableTask(final PayDatabase payDatabase) {
        owner = payDatabase;
    }


    /**
     * Creates the orders table, passing true to createTable; it always returns null.
     */
    @Override
    public final Object execute(final SQLiteDatabase database) {
        owner.orders.createTable(database, true);
        return null;
    }
}
