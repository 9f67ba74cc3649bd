/*
 * Wraps one SQLite file shared by plugins, where each plugin's schema version is kept in a
 * PluginInfo row. open builds the helper and close releases it, and read, writeInTransaction and
 * register all need it open. The read and write methods serialize callers on one lock and turn any
 * exception from the operation into a log entry, an error report and a null result. register
 * migrates a plugin to its declared version in its own transaction without taking the lock.
 */
package app.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.util.BeanTable;
import app.data.util.ErrorReporter;
import app.data.util.Logger;

import com.zenletia.sdk.base.bean.PluginInfo;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PluginDatabase implements Closeable {

    private String name;
    private int version;
    /**
     * Null until open and again after close; read, writeInTransaction and register reach the
     * database only through it.
     */
    private SQLiteOpenHelper helper;
    /**
     * Reentrant, so an operation that calls read or a write method on this same object from its
     * own thread does not block on itself.
     */
    private ReentrantLock lock;
    private Logger logger;

    /**
     * Package-private so that DatabaseHelper.onCreate can create the PluginInfo table on first
     * open.
     */
    BeanTable<PluginInfo> table;

    public PluginDatabase(String name, int version) {
        this.name = name;
        this.version = version;
        this.table = new BeanTable<>(PluginInfo.class, null);
        this.lock = new ReentrantLock();
        this.logger = new Logger("DB|" + name);
    }

    public SQLiteOpenHelper getHelper() {
        return helper;
    }

    public void open(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(this, context, name, version);
        }
    }

    @Override
    public void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * Runs op under the lock in a transaction on a database the caller supplies. If op throws, the
     * transaction ends without being marked successful, so SQLite rolls back its changes, and null
     * is returned after logging and reporting.
     */
    public <T> T runWrite(SQLiteDatabase db, DbOperation<T> op) {
        T r = null;
        lock.lock();
        db.beginTransaction();
        try {
            r = op.execute(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("write failed", e);
            ErrorReporter.getInstance().report(550, 500, "sdk_exception",
                    String.format("%s: write failed", logger.getTag()), e);
        } finally {
            db.endTransaction();
            lock.unlock();
        }
        return r;
    }

    public void writeVoid(DbOperation<Void> op) {
        writeInTransaction(op);
    }

    public <T> T writeInTransaction(DbOperation<T> op) {
        T r = null;
        // Fetched before the lock is taken, so opening or creating the file happens outside it;
        // this throws NullPointerException if open has not been called.
        SQLiteDatabase db = helper.getWritableDatabase();
        lock.lock();
        db.beginTransaction();
        try {
            r = op.execute(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("write failed", e);
            ErrorReporter.getInstance().report(550, 500, "sdk_exception",
                    String.format("%s: write failed", logger.getTag()), e);
        } finally {
            db.endTransaction();
            lock.unlock();
        }
        return r;
    }

    public <T> T read(DbOperation<T> op) {
        T r = null;
        lock.lock();
        try {
            // Obtained inside the try, so a failure to open the file is caught and reported like a
            // failing op, and null is returned.
            SQLiteDatabase db = helper.getReadableDatabase();
            r = op.execute(db);
        } catch (Exception e) {
            logger.error("read failed", e);
            ErrorReporter.getInstance().report(550, 500, "sdk_exception",
                    String.format("%s: read failed", logger.getTag()), e);
        } finally {
            lock.unlock();
        }
        return r;
    }

    public void register(DatabasePlugin plugin) {
        plugin.onAttach(this);

        // Create the plugin's schema on first use, otherwise migrate it to the plugin's version
        SQLiteDatabase db = helper.getWritableDatabase();
        // Looks up this plugin's row by name; the Object[] pairs a column with a value, just as
        // the updateById calls below pair version and modTime with their new values.
        List<PluginInfo> ls =
                table.query(db, 1, 0, new Object[]{table.instance.name, plugin.getName()});
        // No row yet: onCreate builds the plugin's schema and the PluginInfo row is inserted in
        // the same transaction, so if either throws, both are rolled back and the exception leaves
        // register before onDetach.
        if (ls == null || ls.size() <= 0) {
            db.beginTransaction();
            try {
                plugin.onCreate(db);
                PluginInfo pi = new PluginInfo();
                pi.version = plugin.getVersion();
                pi.name = plugin.getName();
                pi.modTime = pi.creTime = System.currentTimeMillis();
                table.insert(db, pi);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            PluginInfo pi = ls.get(0);
            // Example: stored version 2 and plugin version 3 call onUpgrade(db, 2, 3) and then
            // store 3; equal versions skip both branches, so only onAttach and onDetach run.
            if (plugin.getVersion() > pi.version) {
                db.beginTransaction();
                try {
                    plugin.onUpgrade(db, pi.version, plugin.getVersion());
                    table.updateById(db, pi.id
                            , new Object[]{table.instance.version, plugin.getVersion()
                            , table.instance.modTime, System.currentTimeMillis()});
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } else if (plugin.getVersion() < pi.version) {
                db.beginTransaction();
                try {
                    plugin.onDowngrade(db, pi.version, plugin.getVersion());
                    table.updateById(db, pi.id
                            , new Object[]{table.instance.version, plugin.getVersion()
                            , table.instance.modTime, System.currentTimeMillis()});
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }

        plugin.onDetach(this);
    }

    public interface DbOperation<T> {
        T execute(SQLiteDatabase db);
    }
}
