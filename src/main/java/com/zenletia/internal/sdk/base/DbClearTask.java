/*
 * A database operation that calls createTable(database, true) on both the API cache table and the
 * log table of an ApiCacheDatabase, and returns null.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

final class DbClearTask implements PluginDatabase.DbOperation {
    final ApiCacheDatabase holder;

    DbClearTask(ApiCacheDatabase holder) {
        this.holder = holder;
    }

    @Override
    public final Object execute(SQLiteDatabase database) {
        holder.apiCacheTable.createTable(database, true);
        holder.logTable.createTable(database, true);
        return null;
    }
}
