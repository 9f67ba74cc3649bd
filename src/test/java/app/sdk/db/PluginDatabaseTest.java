/*
 * Checks that PluginDatabase recovers from failures. A plugin whose onCreate throws leaves no open
 * transaction and no record of itself. A database file that cannot be opened makes each access
 * fail without blocking the next one, even from another thread.
 */
package app.sdk.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class PluginDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.resetSingletons();
        server = SdkTestSupport.startServer("{}");
        SdkTestSupport.startSdk(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failedPluginSchemaEndsItsTransaction() {
        PluginDatabase database = new PluginDatabase("plugins-test.db", 1);
        database.open(app);
        // register passes the plugin's schema exception on to the caller.
        assertThrows(IllegalStateException.class, () -> database.register(new DatabasePluginBase("broken", 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                throw new IllegalStateException("broken schema");
            }
        }));
        SQLiteDatabase db = database.getHelper().getWritableDatabase();
        // The failed register must have ended its transaction. Otherwise later work on this
        // connection would run inside it.
        assertFalse(db.inTransaction());
        // Not recorded, and a filter on an empty list matches no row.
        assertNull(database.table.query(db, 0, 0, database.table.instance.name, "broken"));
        assertNull(database.table.query(db, 0, 0, database.table.instance.name, new Object[0]));
        database.close();
    }

    @Test
    public void databaseThatCannotOpenLeavesNoLockBehind() throws Exception {
        // The path points into a folder that does not exist, so the file cannot be opened.
        PluginDatabase database = new PluginDatabase("/no/such/folder/plugins.db", 1);
        database.open(app);
        // The write fails with a RuntimeException. Whatever it held must be released on the way
        // out, which the call from another thread below checks.
        assertThrows(RuntimeException.class, () -> database.writeInTransaction(db -> null));
        // Another thread still gets through, to the same failure.
        assertNull(CompletableFuture.supplyAsync(() -> database.read(db -> "opened")).get(5, TimeUnit.SECONDS));
    }
}
