/*
 * Database operation that inserts every order in a list within one execute call, passing true as
 * the third argument to insert.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

import java.util.List;

final class SaveOrdersTask implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final List orders;


    SaveOrdersTask(final PayDatabase owner, final List orders) {
        this.owner = owner;
        this.orders = orders;
    }

    @Override
    public final Object execute(final SQLiteDatabase database) {
        // The raw list is cast to List<PayOrder>, so an element of another type throws
        // ClassCastException partway through the loop.
        for (PayOrder order : (List<PayOrder>) this.orders) {
            this.owner.orders.insert(database, order, true);
        }
        return null;
    }
}
