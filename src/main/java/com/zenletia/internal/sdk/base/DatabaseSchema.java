/*
 * Abstract database description: a DatabaseHelper built from the schema name, plus a lazily
 * created list of tables. Subclasses supply a name, register tables through addTable, and may
 * override the empty onInit and onRelease hooks.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseSchema {
    private DatabaseHelper helper;
    private List<TableInfo> tables;

    public static class TableInfo {
        public final DatabaseHelper helper;
        public final String name;

        public TableInfo(String name, String helperName) {
            this.name = name;
            // The new helper takes helperName, not the table name, so each table's helper carries
            // the schema helper's name.
            this.helper = new DatabaseHelper(helperName);
        }
    }

    public abstract String getName();

    public void onInit(Context context) {
    }

    public void onRelease(Context context) {
    }

    public DatabaseSchema(String name) {
        this.helper = new DatabaseHelper(name);
    }

    public DatabaseHelper getHelper() {
        return this.helper;
    }

    public int getTableCount() {
        List<TableInfo> list = this.tables;
        // Before the first addTable call the list is null, and the count is 0.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public TableInfo getTable(int i) {
        // Needs at least one addTable call and 0 <= i < getTableCount(); otherwise this throws.
        return this.tables.get(i);
    }

    protected void addTable(String name) {
        TableInfo tableInfo = new TableInfo(name, this.helper.getName());
        if (this.tables == null) {
            this.tables = new ArrayList<>(2);
        }
        this.tables.add(tableInfo);
    }
}
