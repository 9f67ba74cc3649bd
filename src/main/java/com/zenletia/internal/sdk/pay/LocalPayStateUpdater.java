package com.zenletia.internal.sdk.pay;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.internal.sdk.pay.bean.PayOrder;

/**
 * 更新本地订单付款状态.
 */
final class LocalPayStateUpdater implements PluginDatabase.DbOperation {
    /**
     * Runs inside a PluginDatabase write and returns null because no result is needed.
     */
    final PayDatabase dao;
    final long orderId;
    final int payStateCode;

    LocalPayStateUpdater(PayDatabase dao, long orderId, int payStateCode) {
        this.dao = dao;
        this.orderId = orderId;
        this.payStateCode = payStateCode;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        // The column key comes from the payState field of dao.orders.instance and is paired with the
        // new code, so only payState changes.
        this.dao.orders.updateById(db, orderId, new Object[]{dao.orders.instance.payState, payStateCode});
        return null;
    }
}
