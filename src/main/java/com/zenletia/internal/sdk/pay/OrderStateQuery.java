/*
 * Database operation that returns the row ids of orders whose pay and delivery states match the
 * given values. When a pid is given, the result is narrowed to that user's pid and pidType.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;
import com.zenletia.internal.sdk.pay.bean.PayOrder;

final class OrderStateQuery implements PluginDatabase.DbOperation<long[]> {
    final PayDatabase owner;
    final String pid;
    final Object[] payStates;
    final Object[] deliveryStates;
    final int pidType;


    OrderStateQuery(final PayDatabase owner, final String pid,
                    final Object[] payStates, final Object[] deliveryStates, final int pidType) {
        this.owner = owner;
        this.pid = pid;
        this.payStates = payStates;
        this.deliveryStates = deliveryStates;
        this.pidType = pidType;
    }

    @Override
    public final long[] execute(final SQLiteDatabase database) {
        long[] result;
        // With no pid, pidType is ignored and the query spans all users. Each column handle from
        // orders.instance is passed followed by the value or array of values it must match.
        if (this.pid == null) {
            result = this.owner.orders.queryIds(database, this.owner.orders.instance.payState, this.payStates,
                    this.owner.orders.instance.deliveryState, this.deliveryStates);
        } else {
            // Here pid and pidType are added as two more column/value pairs, placed ahead of the
            // two state filters.
            result = this.owner.orders.queryIds(database, this.owner.orders.instance.pid, pid,
                    this.owner.orders.instance.pidType, pidType,
                    this.owner.orders.instance.payState, this.payStates,
                    this.owner.orders.instance.deliveryState, this.deliveryStates);
        }

        return result;
    }
}
