/*
 * Gives plugins a stored name and version plus empty migration hooks, so a subclass overrides only
 * the hooks it needs. onAttach keeps the owning PluginDatabase and onDetach leaves it in place, so
 * getPluginDatabase and getReadableDb keep working after register returns.
 */
package app.sdk.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class DatabasePluginBase implements DatabasePlugin {

    private String name;
    private int version;
    private PluginDatabase owner;

    public DatabasePluginBase(String name, int version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public PluginDatabase getPluginDatabase() {
        return owner;
    }

    @Override
    public void onAttach(PluginDatabase db) {
        this.owner = db;
    }

    @Override
    public void onDetach(PluginDatabase db) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Needs onAttach to have run and the owner to be opened; before either, owner or its helper is
     * null and this call throws NullPointerException.
     */
    public SQLiteDatabase getReadableDb() {
        return owner.getHelper().getReadableDatabase();
    }
}
