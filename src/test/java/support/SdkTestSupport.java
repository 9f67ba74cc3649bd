/*
 * resetSingletons clears static state by reflection, and startServer writes a JSON text to a
 * temporary file and starts the server on it. startSdk initializes the SDK and returns once either
 * callback has run. await is the shared wait loop behind startSdk: it keeps idling the paused main
 * looper, so that work real threads post to it gets run, until the condition holds or ten seconds
 * pass.
 */
package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.sdk.SdkCallback;
import app.sdk.SdkCore;
import stub.server.SdkServer;

/**
 * What the tests share: the stand-in server with a config, a fresh set of the SDK's singletons for
 * each test (Robolectric keeps static state between tests), and waiting for real threads while the
 * paused main looper is idled.
 */
public final class SdkTestSupport {
    /**
     * Each class must declare a static field named instance, or resetSingletons throws; they are
     * closed and cleared in this order.
     */
    private static final String[] SINGLETONS = {"app.sdk.SdkCore", "com.zenletia.internal.sdk.base.SdkData",
            "http.request.HttpClient", "app.data.util.ErrorReporter", "app.sdk.db.MainDatabase",
            "app.sdk.db.CacheDatabase", "com.zenletia.internal.sdk.base.LogDatabase",
            "com.zenletia.internal.sdk.base.ApiCacheDatabase", "app.lifecycle.ActivityLifecycleTracker",
            "app.data.util.LocalIpProvider", "app.config.AppConfig", "com.zenletia.internal.sdk.ads.AdManager",
            "com.zenletia.internal.sdk.ads.AdStatistics", "com.zenletia.internal.sdk.ads.AdRegistry",
            "com.zenletia.internal.sdk.mopub.MopubManager", "app.auth.LoginManager",
            "com.twitter.sdk.android.core.TwitterCore", "app.pay.api.PurchaseManager", "app.pay.api.ProductCatalog",
            "com.zenletia.internal.sdk.pay.PayManager", "com.zenletia.internal.sdk.pay.PayDatabase",
            "com.zenletia.game.sdk.SdkManager"};
    /** What the sign-in stand-ins remember of an earlier sign-in. */
    private static final String[][] SIGNED_IN = {{"com.google.android.gms.auth.api.signin.GoogleSignIn", "lastAccount"},
            {"com.facebook.AccessToken", "current"}};

    private SdkTestSupport() {
    }

    public static void resetSingletons() throws Exception {
        // Let the error reporter's thread finish what an earlier test left it before its tables go.
        Field reporter = Class.forName("app.data.util.ErrorReporter").getDeclaredField("instance");
        reporter.setAccessible(true);
        // Only if a reporter exists: a task queued on its executor counts the latch down once the
        // tasks ahead of it have run, given the executor runs them in order; after ten seconds the
        // wait gives up without failing.
        if (reporter.get(null) != null) {
            Field executor = reporter.getType().getDeclaredField("executor");
            executor.setAccessible(true);
            CountDownLatch drained = new CountDownLatch(1);
            ((Executor) executor.get(reporter.get(null))).execute(drained::countDown);
            drained.await(10, TimeUnit.SECONDS);
        }
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            // Closing comes before the field is set to null, since afterwards the instance is out
            // of reach.
            if (field.get(null) instanceof Closeable) {
                ((Closeable) field.get(null)).close();
            }
            field.set(null, null);
        }
        for (String[] state : SIGNED_IN) {
            Field field = Class.forName(state[0]).getDeclaredField(state[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Drops any handler installed earlier, so uncaught exceptions fall back to the thread
        // group's default handling.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Starts the SDK as the app does, and waits until it has answered. */
    public static void startSdk(Context context) throws InterruptedException {
        // A one-cell array, because the anonymous callback may only capture effectively final
        // locals yet must set the flag. Success and failure both count as an answer, so the caller
        // checks the outcome itself.
        boolean[] answered = new boolean[1];
        SdkCore.getInstance().initialize(context, new SdkCallback() {
            @Override
            public void onResult(boolean success) {
                answered[0] = true;
            }

            @Override
            public void onError(Throwable err, String msg) {
                answered[0] = true;
            }
        });
        await(() -> answered[0]);
    }

    public static SdkServer startServer(String configJson) throws IOException {
        File file = File.createTempFile("sdk-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), configJson.getBytes(StandardCharsets.UTF_8));
        return new SdkServer(file);
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs only what is due now and does not advance the clock, so delayed posts
            // stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes;
            // on timeout the test fails with this message.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
