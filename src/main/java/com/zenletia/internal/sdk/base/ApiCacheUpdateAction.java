/*
 * Deferred update of one cached API row, created by ApiCacheDatabase.updateApiCache and passed to
 * writeVoid.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.db.PluginDatabase;

import com.zenletia.sdk.base.bean.HttpApiCache;

final class ApiCacheUpdateAction implements PluginDatabase.DbOperation {
    final ApiCacheDatabase apiCacheDatabase;
    final String data;
    final int version;
    final long cacheId;

    ApiCacheUpdateAction(ApiCacheDatabase apiCacheDatabase, long cacheId, int version, String data) {
        this.apiCacheDatabase = apiCacheDatabase;
        this.cacheId = cacheId;
        this.version = version;
        this.data = data;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        // Each column name from the template instance is followed by its new value. Only version
        // and data are set, on the row whose id equals cacheId.
        this.apiCacheDatabase.apiCacheTable.updateById(db, this.cacheId, new Object[]{this.apiCacheDatabase.apiCacheTable.instance.version, this.version, this.apiCacheDatabase.apiCacheTable.instance.data, this.data});
        return null;
    }
}
