/*
 * Database operation that sets only the servicePayState column of the order row with the given id
 * to the stored code. The column key comes from dao.orders.instance, and it always returns null.
 */
package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.internal.sdk.pay.bean.PayOrder;

/**
 * 更新服务端付款状态.
 */
final class ServicePayStateUpdater implements PluginDatabase.DbOperation {
    final PayDatabase dao;
    final long orderId;
    final int payStateCode;

    ServicePayStateUpdater(PayDatabase dao, long orderId, int payStateCode) {
        this.dao = dao;
        this.orderId = orderId;
        this.payStateCode = payStateCode;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        dao.orders.updateById(db, orderId, new Object[]{dao.orders.instance.servicePayState, payStateCode});
        return null;
    }
}
