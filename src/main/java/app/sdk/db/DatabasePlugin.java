package app.sdk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * register calls at most one of onCreate, onUpgrade or onDowngrade, between onAttach and
 * onDetach.
 */
public interface DatabasePlugin {
    String getName();

    int getVersion();

    void onAttach(PluginDatabase db);

    void onDetach(PluginDatabase db);

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
