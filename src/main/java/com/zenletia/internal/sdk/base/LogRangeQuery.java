/*
 * Read operation behind LogDatabase.queryRangeLogs, returning at most limit rows.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.data.util.BeanTable;
import app.sdk.db.PluginDatabase;

import com.zenletia.sdk.base.bean.LogData;

final class LogRangeQuery implements PluginDatabase.DbOperation {
    final int limit;
    final LogDatabase logDatabase;

    LogRangeQuery(LogDatabase logDatabase, int limit) {
        this.logDatabase = logDatabase;
        this.limit = limit;
    }

    // logs with 500 <= level < 1000, ordered by level
    @Override
    public final Object execute(SQLiteDatabase db) {
        BeanTable.OrderBy orderBy = new BeanTable.OrderBy();
        orderBy.orderBy(this.logDatabase.logTable.instance.level);
        // Lowest level first, so a limit of 10 gives the ten lowest-level rows within the range.
        orderBy.ascending();
        // The level column appears twice, each time followed by a where clause for one bound; a
        // row at level 500 passes, and one at 1000 does not.
        return this.logDatabase.logTable.query(db, orderBy, this.limit, 0, new Object[]{this.logDatabase.logTable.instance.level, this.logDatabase.logTable.where(">=", 500), this.logDatabase.logTable.instance.level, this.logDatabase.logTable.where("<", 1000)});
    }
}
