/*
 * Drives the SDK's crash handling by calling the default uncaught-exception handler directly, then
 * checks both buttons of the dialog it shows. Each test starts a fresh SDK against a local server
 * that serves an empty config, and builds a live activity so the tests can see that it finishes.
 * The crash helper waits until a dialog is showing. The tests then read the log database and the
 * shadow alarm manager to tell a scheduled restart from a plain exit.
 */
package com.zenletia.internal.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.sdk.IdRes;
import app.sdk.SdkCore;
import app.sdk.StringRes;
import com.zenletia.sdk.base.bean.LogData;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.resetSingletons();
        server = SdkTestSupport.startServer("{}");
        SdkStartTest.Result result = new SdkStartTest.Result();
        SdkCore.getInstance().initialize(app, result);
        // initialize answers asynchronously, so waiting for the first callback means the SDK has
        // finished starting before any crash is simulated.
        SdkTestSupport.await(() -> !result.calls.isEmpty());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Dialog crash() throws Exception {
        // Calling the handler directly instead of throwing keeps the test thread alive. The
        // message "boom" is what the log check looks for later.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The dialog may be posted rather than shown at once, so the helper polls until the latest
        // dialog exists and is showing.
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void crashIsReportedUrgentAndConfirmSchedulesRestart() throws Exception {
        Dialog dialog = crash();
        assertEquals(app.getString(StringRes.zenletia_restart), ((TextView) dialog.findViewById(IdRes.zenletia_msg)).getText().toString());
        // The log entry can be written after the dialog appears, so this polls until the level-50
        // query returns a list instead of reading once.
        SdkTestSupport.await(() -> LogDatabase.getInstance().queryLogsByLevel(50) != null);
        List<LogData> urgent = LogDatabase.getInstance().queryLogsByLevel(50);
        // The first level-50 entry must carry code 401 and the exception message in its detail.
        assertEquals(401, urgent.get(0).code);
        assertTrue(urgent.get(0).detail.contains("boom"));

        // Confirm closes the dialog asynchronously. The next line waits for that before the side
        // effects are checked.
        dialog.findViewById(IdRes.zenletia_confirm).performClick();
        SdkTestSupport.await(() -> !dialog.isShowing());
        // A pending alarm is how a confirmed restart shows up. The activity is finished in both
        // branches.
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelEndsTheAppWithoutRestart() throws Exception {
        Dialog dialog = crash();
        dialog.findViewById(IdRes.zenletia_cancel).performClick();
        // No await is needed here: the assertions right after the click show that cancel takes
        // effect synchronously, and it schedules no alarm.
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
        assertTrue(activity.isFinishing());
    }
}
