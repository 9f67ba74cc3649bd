/*
 * A database operation that queries the log table for rows whose level is at least 0 and below
 * 500, sorted by level ascending, and returns what BeanTable.query gives back.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.data.util.BeanTable;
import app.sdk.db.PluginDatabase;
import com.zenletia.sdk.base.bean.LogData;

final class LogCleanupTask implements PluginDatabase.DbOperation {
    final LogDatabase holder;
    final int level;

    LogCleanupTask(LogDatabase holder, int level) {
        this.holder = holder;
        this.level = level;
    }

    @Override
    public final Object execute(SQLiteDatabase database) {
        BeanTable.OrderBy order = new BeanTable.OrderBy();
        order.orderBy(this.holder.logTable.instance.level);
        order.ascending();
        // The condition array pairs each column with a where clause; this.level and 0 are passed
        // on to query as given.
        return holder.logTable.query(database, order, this.level, 0,
                new Object[]{holder.logTable.instance.level,
                holder.logTable.where(">=", 0),
                holder.logTable.instance.level,
                holder.logTable.where("<", 500)});
    }
}
