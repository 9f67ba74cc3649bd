/*
 * Carries one HttpApiCache from ApiCacheDatabase.insertApiCache to writeVoid as a DbOperation;
 * execute inserts it into the API cache table.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.sdk.base.bean.HttpApiCache;

final class ApiCacheInsertAction implements PluginDatabase.DbOperation {
    final HttpApiCache cache;
    final ApiCacheDatabase apiCacheDatabase;

    ApiCacheInsertAction(ApiCacheDatabase apiCacheDatabase, HttpApiCache httpApiCache) {
        this.apiCacheDatabase = apiCacheDatabase;
        this.cache = httpApiCache;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        this.apiCacheDatabase.apiCacheTable.insert(db, this.cache);
        // The insert result is dropped, so insertApiCache gives callers no row id.
        return null;
    }
}
