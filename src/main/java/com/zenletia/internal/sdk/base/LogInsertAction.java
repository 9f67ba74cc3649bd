/*
 * Write operation from LogDatabase.insertLog. execute inserts one LogData and returns the insert's
 * result, which insertLog unboxes to a long.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.sdk.base.bean.LogData;

final class LogInsertAction implements PluginDatabase.DbOperation {
    final LogDatabase logDatabase;
    final LogData logData;

    LogInsertAction(LogDatabase logDatabase, LogData logData) {
        this.logDatabase = logDatabase;
        this.logData = logData;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        return this.logDatabase.logTable.insert(db, this.logData);
    }
}
