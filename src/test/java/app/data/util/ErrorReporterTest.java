/*
 * Checks how ErrorReporter stores and uploads reports. Reports are written to LogDatabase rows in
 * the background. start uploads the urgent row to the server's urgent list and deletes it, and
 * flush uploads the other rows to the plain list and deletes them. When an upload fails, the rows
 * stay in the database.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.zenletia.internal.sdk.base.LogDatabase;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.resetSingletons();
        server = SdkTestSupport.startServer("{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The log queries answer null when no row matches. */
    private static int rows(List<?> list) {
        // This makes a null answer count the same as an empty list, so the waits can compare
        // against 0.
        return list == null ? 0 : list.size();
    }

    private void startSdk() throws Exception {
        SdkTestSupport.startSdk(app);
    }

    @Test
    public void reportsAreStoredThenUploadedByChannelAndDeleted() throws Exception {
        // Made before init: neither stored nor thrown.
        ErrorReporter.getInstance().report(2, 402, "api_exception", "too early", (String) null);
        startSdk();
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.report(1, 401, "system_exception", new IllegalStateException("crash"));
        reporter.report(600, 500, "sdk_exception", "timeout", "load sdk server config timeout");
        LogDatabase logs = LogDatabase.getInstance();
        // Storage is asynchronous, so the test waits until each query sees exactly one row. The
        // first argument 1 puts its report in the level query and 600 puts its report in the range
        // query, and the early report adds nothing.
        SdkTestSupport.await(() -> rows(logs.queryLogsByLevel(50)) == 1 && rows(logs.queryRangeLogs(50)) == 1);

        // start uploads only the row the level query finds, including the exception's stack text,
        // and deletes it. The range row stays for flush.
        reporter.start();
        SdkTestSupport.await(() -> rows(logs.queryLogsByLevel(50)) == 0);
        assertEquals(1, server.urgentLogs.size());
        assertTrue(server.urgentLogs.get(0).contains("java.lang.IllegalStateException: crash"));
        assertEquals(1, rows(logs.queryRangeLogs(50)));

        // flush sends the remaining row, with its message, to the plain log list and then deletes
        // it.
        reporter.flush();
        SdkTestSupport.await(() -> rows(logs.queryRangeLogs(50)) == 0);
        assertEquals(1, server.logs.size());
        assertTrue(server.logs.get(0).contains("load sdk server config timeout"));
    }

    @Test
    public void failedUploadKeepsRowsForLater() throws Exception {
        startSdk();
        // The server is stopped before the report, so any upload fails.
        server.stop();
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.report(501, 406, "sdk_exception", new RuntimeException("login"));
        LogDatabase logs = LogDatabase.getInstance();
        SdkTestSupport.await(() -> rows(logs.queryRangeLogs(50)) == 1);
        reporter.flush();
        // The worker runs on the reporter's one thread: a task queued after it runs once it is done.
        boolean[] done = new boolean[1];
        reporter.executor.execute(() -> done[0] = true);
        SdkTestSupport.await(() -> done[0]);
        // The row survives the failed upload and is kept to be sent later.
        assertEquals(1, rows(logs.queryRangeLogs(50)));
    }
}
