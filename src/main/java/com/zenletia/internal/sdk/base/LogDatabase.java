/*
 * Keeps one shared handle to the "log" plugin database of LogData rows. Each public method wraps
 * its work in a DbOperation and passes it to read, writeInTransaction or writeVoid. Table setup
 * runs DataFlushTask, and both lifecycle callbacks call their super versions before creating
 * tables.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.data.util.BeanTable;
import app.sdk.db.DatabasePluginBase;

import com.zenletia.sdk.base.bean.LogData;

import java.util.List;

public class LogDatabase extends DatabasePluginBase {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LogDatabase instance;
    BeanTable<LogData> logTable = new BeanTable<>(LogData.class, null);

    private LogDatabase() {
        super("log", 1);
    }

    private void createTables(SQLiteDatabase db) {
        getPluginDatabase().runWrite(db, new DataFlushTask(this));
    }

    public static LogDatabase getInstance() {
        if (instance == null) {
            synchronized (LogDatabase.class) {
                if (instance == null) {
                    instance = new LogDatabase();
                }
            }
        }
        return instance;
    }

    public List<LogData> queryRangeLogs(int limit) {
        // The unchecked cast relies on LogRangeQuery returning the list from the table query.
        return (List<LogData>) getPluginDatabase().read(new LogRangeQuery(this, limit));
    }

    public List<LogData> queryLogsByLevel(int i) {
        return (List<LogData>) getPluginDatabase().read(new LogCleanupTask(this, i));
    }

    public long insertLog(LogData logData) {
        // The insert result is unboxed, so LogInsertAction must return a non-null Long.
        return ((Long) getPluginDatabase().writeInTransaction(new LogInsertAction(this, logData))).longValue();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // An old version of zero or below gets the tables created, after super.onUpgrade has run.
        if (oldVersion <= 0) {
            createTables(db);
        }
    }

    public void deleteLogs(long[] ids) {
        getPluginDatabase().writeVoid(new LogDeleteAction(this, ids));
    }
}
