/*
 * A database operation that calls createTable(database, true) on the log table of the given
 * LogDatabase and returns null.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

final class DataFlushTask implements PluginDatabase.DbOperation {
    final LogDatabase dataHolder;

    DataFlushTask(LogDatabase dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public final Object execute(SQLiteDatabase database) {
        dataHolder.logTable.createTable(database, true);
        return null;
    }
}
