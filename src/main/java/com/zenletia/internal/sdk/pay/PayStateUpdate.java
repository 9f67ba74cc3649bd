/*
 * Database operation that sets the pay state on stored orders matched by payment token and payment
 * order id.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class PayStateUpdate implements PluginDatabase.DbOperation {
    final PayDatabase owner;
    final int         payState;
    final String      token;
    final String      payOrderId;


    PayStateUpdate(final PayDatabase owner, final int payState,
                        final String token, final String payOrderId) {
        this.owner = owner;
        this.payState = payState;
        this.token = token;
        this.payOrderId = payOrderId;
    }

    @Override
    public final Object execute(final SQLiteDatabase database) {
        // Rows are picked by payToken and payOrderId together, not by row id. The first array
        // pairs the payState column with its new value, and the second lists each match column
        // followed by its value.
        owner.orders.update(database, new Object[]{owner.orders.instance.payState,
                payState}, new Object[]{owner.orders.instance.payToken, token, owner.orders.instance.payOrderId, payOrderId});
        return null;
    }
}
