/*
 * Opens the SQLite file for a PluginDatabase and, when the file is first created, builds the table
 * in which register keeps each plugin's name and version.
 */
package app.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {

    final PluginDatabase database;

    DatabaseHelper(PluginDatabase database, Context context, String name, int version) {
        super(context, name, null, version);
        this.database = database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        database.table.createTable(db, true);
    }

    /**
     * Empty, so a higher helper version opens without any schema change; per-plugin migrations run
     * in PluginDatabase.register instead.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
