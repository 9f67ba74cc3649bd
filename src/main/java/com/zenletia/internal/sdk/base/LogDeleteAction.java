/*
 * Write operation from LogDatabase.deleteLogs. It passes the id column and the whole ids array
 * together as one condition to the log table's delete.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.sdk.base.bean.LogData;

final class LogDeleteAction implements PluginDatabase.DbOperation {
    final LogDatabase logDatabase;
    final long[] ids;

    LogDeleteAction(LogDatabase logDatabase, long[] ids) {
        this.logDatabase = logDatabase;
        this.ids = ids;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        this.logDatabase.logTable.delete(db, new Object[]{this.logDatabase.logTable.instance.id, this.ids});
        return null;
    }
}
