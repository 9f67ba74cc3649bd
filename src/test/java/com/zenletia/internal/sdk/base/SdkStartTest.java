/*
 * Covers SDK start: fetching the config, loading libs in dependency order, failing when the base
 * lib class is absent, falling back when the server is down, storing the public IP and advertising
 * ID, and passing the install referrer on. Each test clears the singletons and serves CONFIG,
 * whose marker field lets a test tell a config that came from the server from one read from the
 * database or an asset. Result, which other test classes reuse, turns callbacks into strings so
 * that a whole sequence can be compared with one equals.
 */
package com.zenletia.internal.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.sdk.SdkCallback;
import app.sdk.SdkCore;
import com.zenletia.internal.sdk.kochava.KochavaSdkLib;
import com.zenletia.internal.sdk.login.LoginSdkLib;
import com.zenletia.internal.sdk.pay.PaySdkLib;
import com.zenletia.sdk.base.receiver.InstallReferrerReceiver;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    /**
     * Only the marker value "served" is asserted; it shows up again after a restart when the reply
     * was stored.
     */
    static final String CONFIG = "{\"version\":7,\"marker\":\"served\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;

    /** Records what SdkCore answers. */
    static class Result implements SdkCallback {
        /**
         * The list is not synchronized. Tests read it only after an await or once start has
         * answered synchronously.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onResult(boolean success) {
            calls.add("result:" + success);
        }

        @Override
        public void onError(Throwable err, String msg) {
            calls.add("error:" + msg);
        }
    }

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.resetSingletons();
        server = SdkTestSupport.startServer(CONFIG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Result start() throws Exception {
        Result result = new Result();
        SdkCore.getInstance().initialize(app, result);
        SdkTestSupport.await(() -> !result.calls.isEmpty());
        return result;
    }

    @Test
    public void startFetchesConfigAndRunsLibsInOrder() throws Exception {
        Result first = new Result();
        Result waiting = new Result();
        SdkCore.getInstance().initialize(app, first);
        // This second initialize, without an Application, is made before the first has answered.
        // Both callbacks must receive exactly one result:true.
        SdkCore.getInstance().initialize(waiting);
        SdkTestSupport.await(() -> !first.calls.isEmpty());

        assertEquals(List.of("result:true"), first.calls);
        assertEquals(List.of("result:true"), waiting.calls);
        assertEquals("served", SdkData.getInstance().getData().getChild("marker").optString());
        // Every lib that compiles is loaded, each after the libs it depends on.
        List<String> names = new ArrayList<>();
        // Walks the libs in their loaded order. Every table entry of a lib must name a lib that is
        // already in the list; for example, a lib whose table holds "base" fails the assertion
        // unless base came earlier.
        for (DatabaseSchema lib : ((SdkManager) SdkCore.getInstance()).sdkLibs) {
            for (int i = 0; i < lib.getTableCount(); i++) {
                assertTrue(lib.getName(), names.contains(lib.getTable(i).name));
            }
            names.add(lib.getName());
        }
        assertTrue(names.containsAll(List.of("base", "ads", "admob", "api")));
        // A callback registered after start has completed is answered at once, so there is no
        // await before the check.
        Result late = new Result();
        SdkCore.getInstance().initialize(late);
        assertEquals(List.of("result:true"), late.calls);
    }

    @Test
    public void libsGoAfterTheLibsTheyNeedWhateverTheLoadOrder() {
        SdkManager manager = new SdkManager();
        manager.sdkLibs = new ArrayList<>(List.of(new PaySdkLib(), new KochavaSdkLib(), new LoginSdkLib()));
        manager.sdkLibs.sort(new SdkLibOrderComparator(manager));
        List<String> names = new ArrayList<>();
        manager.sdkLibs.forEach(lib -> names.add(lib.getName()));
        assertTrue(names.toString(), names.indexOf("login") < names.indexOf("pay"));
    }

    @Test
    public void libWithoutItsBaseLibFailsTheStart() throws Exception {
        // Reflection reaches the static SDK_LIB_CLASSES array and swaps its first entry for a
        // class that cannot be loaded.
        Field field = SdkManager.class.getDeclaredField("SDK_LIB_CLASSES");
        field.setAccessible(true);
        String[] classes = (String[]) field.get(null);
        String base = classes[0];
        classes[0] = "no.such.BaseLib";
        try {
            // With the first class gone, initialize throws synchronously instead of reporting
            // through the callback.
            assertThrows(IllegalStateException.class, () -> SdkCore.getInstance().initialize(app, new Result()));
        } finally {
            // The array is static and is reused by later tests, so the finally block puts the
            // original entry back even if the assertion fails.
            classes[0] = base;
        }
        Result later = new Result();
        SdkCore.getInstance().initialize(later);
        // The failure is kept: a later initialize is told the stored preInit error, which names
        // the ads lib and its missing base.
        assertEquals(List.of("error:preInit: [ads] base lib [base] not found"), later.calls);
    }

    @Test
    public void serverDownUsesStoredReplyThenAssetThenFails() throws Exception {
        start();
        // Stopping the server and clearing the singletons makes the second start fall back to the
        // reply stored by the first. The config still carries "served", but the callback reports
        // false.
        server.stop();
        SdkTestSupport.resetSingletons();
        // A config that did not come live is applied, and reported as not live.
        assertEquals(List.of("result:false"), start().calls);
        assertEquals("served", SdkData.getInstance().getData().getChild("marker").optString());

        // Deleting the main database removes the stored reply, so the config comes from the asset
        // instead: version 1 and no marker.
        app.deleteDatabase("com_zenletia_main.db");
        SdkTestSupport.resetSingletons();
        assertEquals(List.of("result:false"), start().calls);
        assertEquals(1, SdkData.getInstance().getData().getChild("version").optInt(0));
        assertNull(SdkData.getInstance().getData().getChild("marker").optString());

        app.deleteDatabase("com_zenletia_main.db");
        // Removing the meta-data entry that names the base asset leaves no config source at all,
        // and start answers with a single error.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("com.zenletia.sdk.api_asset.base");
        SdkTestSupport.resetSingletons();
        Result failed = start();
        assertEquals(1, failed.calls.size());
        assertTrue(failed.calls.get(0).startsWith("error:"));
    }

    @Test
    public void publicIpAndAdvertisingIdAreStored() throws Exception {
        start();
        SharedPreferences preferences = app.getSharedPreferences("com_zenletia_storage", Context.MODE_PRIVATE);
        // The public IP and the gaid are written asynchronously and independently, so the poll
        // waits for both keys.
        SdkTestSupport.await(() -> preferences.getString("publicIp", null) != null
                && preferences.getString("gaid", null) != null);
        // The IP is the loopback address because the server runs locally.
        assertEquals("127.0.0.1", preferences.getString("publicIp", null));
        assertEquals(preferences.getString("gaid", null), SdkData.getInstance().getGaid());
    }

    /** A receiver registered the way the ad-attribution libs register theirs. */
    public static class ReferrerSink extends android.content.BroadcastReceiver {
        /**
         * The receiver is instantiated from its class, not by the test, so what it hears goes into
         * a static list that the test clears before use.
         */
        static final List<String> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getStringExtra("referrer"));
        }
    }

    @Test
    public void installReferrerReachesRegisteredReceivers() throws Exception {
        start();
        ReferrerSink.received.clear();
        // Receivers are registered by class.
        SdkData.getInstance().registerReceiver(ReferrerSink.class);
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        // The install referrer receiver forwards the intent to each registered class with the
        // referrer extra unchanged.
        new InstallReferrerReceiver().onReceive(app, intent);
        assertEquals(List.of("utm_source=test"), ReferrerSink.received);
        assertNotNull(SdkData.getInstance().getData());
    }
}
