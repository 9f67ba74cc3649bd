package app.sdk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * register calls at most one of onCreate2, onUpgrade2 or onDowngrade, between onAttach and
 * onDetach.
 */
public interface DatabasePlugin {
    String getName();

    int getVersion();

    void onAttach(PluginDatabase db);

    void onDetach(PluginDatabase db);

    void onCreate2(SQLiteDatabase db);

    void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
