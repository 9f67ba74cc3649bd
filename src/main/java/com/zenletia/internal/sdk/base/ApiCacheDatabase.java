/*
 * Keeps one shared handle to the "base" plugin database, which caches HTTP API responses. Lookups
 * read the readable database directly. Inserts and updates are wrapped in ApiCacheInsertAction and
 * ApiCacheUpdateAction and handed to the plugin database's writeVoid. Table setup runs
 * DbClearTask, both from onCreate and from onUpgrade when the old version is zero or below.
 */
package com.zenletia.internal.sdk.base;

import android.database.sqlite.SQLiteDatabase;

import app.data.util.BeanTable;
import app.sdk.db.DatabasePluginBase;

import com.zenletia.sdk.base.bean.HttpApiCache;
import com.zenletia.sdk.base.bean.LogData;

import java.util.List;

public class ApiCacheDatabase extends DatabasePluginBase {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ApiCacheDatabase instance;
    BeanTable<HttpApiCache> apiCacheTable = new BeanTable<>(HttpApiCache.class, null);
    BeanTable<LogData> logTable = new BeanTable<>(LogData.class, null);

    private ApiCacheDatabase() {
        super("base", 1);
    }

    public static ApiCacheDatabase getInstance() {
        if (instance == null) {
            synchronized (ApiCacheDatabase.class) {
                if (instance == null) {
                    instance = new ApiCacheDatabase();
                }
            }
        }
        return instance;
    }

    private void createTables(SQLiteDatabase db) {
        getPluginDatabase().runWrite(db, new DbClearTask(this));
    }

    public HttpApiCache queryApiCache(String mainKey, String extKey, String assetName) {
        SQLiteDatabase readableDb = getReadableDb();
        BeanTable<HttpApiCache> beanTable = this.apiCacheTable;
        // The arguments are laid out as column/value pairs, each column taken from the template
        // followed by the value it must match, giving three conditions.
        Object[] args = new Object[6];
        // the template instance holds the column names
        HttpApiCache template = beanTable.instance;
        args[0] = template.mainKey;
        args[1] = mainKey;
        args[2] = template.extKey;
        args[3] = extKey;
        args[4] = template.assetName;
        args[5] = assetName;
        List<HttpApiCache> query = beanTable.query(readableDb, 1, 0, args);
        // A null or empty result yields null; when several rows match, only the first is returned.
        if (query == null || query.size() <= 0) {
            return null;
        }
        return query.get(0);
    }

    public void updateApiCache(long id, int version, String data) {
        getPluginDatabase().writeVoid(new ApiCacheUpdateAction(this, id, version, data));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This method does not call super.onCreate, unlike LogDatabase.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An old version of zero or below is treated like a fresh install, and the tables are
        // created.
        if (oldVersion <= 0) {
            createTables(db);
        }
    }

    public void insertApiCache(HttpApiCache httpApiCache) {
        getPluginDatabase().writeVoid(new ApiCacheInsertAction(this, httpApiCache));
    }
}
