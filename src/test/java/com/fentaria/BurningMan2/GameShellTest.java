package com.fentaria.BurningMan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInBilling;
import com.kochava.base.ReferralReceiver;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.auth.LoginManager;
import app.sdk.SdkCore;
import app.stats.event.EventTracker;
import app.stats.event.ReferrerReceiver;
import lib.sdk.core.auth.R;
import stub.server.SdkServer;
import support.SdkTestSupport;

/** The game as Android starts it: GameApp, then UnityPlayerActivity, with this class playing Unity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class)
public class GameShellTest {
    /**
     * Group g1 has one interstitial and one rewarded entry in channel s_1, each kept for 60
     * seconds once loaded.
     */
    static final String CONFIG = "{\"version\":1,\"cache_time\":{\"u_2\":60,\"u_3\":60},\"ad_login\":[2],"
            + "\"s_1\":{\"u_2_g1_1\":\"adm-int\",\"u_3_g1_1\":\"adm-rv\"}}";

    private static SdkServer server;
    private final Application application = RuntimeEnvironment.getApplication();
    private ActivityController<UnityPlayerActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // GameApp starts the SDK as the application is made, so the server and a clean SDK come first.
        SdkTestSupport.resetSingletons();
        server = SdkTestSupport.startServer(CONFIG);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        UnityPlayer.MESSAGES.clear();
        StandInBilling.reset();
    }

    @After
    public void tearDown() throws Exception {
        // The reset happens after each test and not before it, because the next test's GameApp
        // starts the SDK before any @Before method runs.
        SdkTestSupport.resetSingletons();
    }

    private UnityPlayerActivity launch() {
        // setup() runs create, start and resume on the activity.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return controller.get();
    }

    /**
     * Reads SdkCore's private initState by reflection. The tests treat 1 as created but not ready,
     * and 2 as ready.
     */
    private static int sdkState() {
        try {
            Field state = SdkCore.getInstance().getClass().getDeclaredField("initState");
            state.setAccessible(true);
            return state.getInt(SdkCore.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static EventTracker tracker(Activity activity) {
        // The tests read the recorded events from the tracker fetched with this key.
        return EventTracker.getInstance(activity, "YOUR_APP_KEY");
    }

    @Test
    public void startHostsUnityAndBuildsTheAdUnits() throws Exception {
        UnityPlayerActivity activity = launch();
        // Waits for the automatic guest login, so the rest of startup has finished before the
        // checks.
        SdkTestSupport.await(() -> LoginManager.getInstance().isLoggedIn());
        UnityPlayer player = activity.mUnityPlayer;
        // The Unity player view is the first child of the activity's content frame.
        assertEquals(player, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(player.events.containsAll(List.of("start", "resume")));
        // Key, touch and configuration events given to the activity are passed on to the player.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onConfigurationChanged(new Configuration());
        assertTrue(player.events.containsAll(List.of("input:KeyEvent", "input:MotionEvent", "configurationChanged")));
        assertTrue(tracker(activity).events.contains("resume"));

        // The SDK helper held by the activity must have built both ad units, insertAd and videoAd,
        // during startup.
        Field helper = UnityPlayerActivity.class.getDeclaredField("sdkActivity");
        helper.setAccessible(true);
        Object sdkActivity = helper.get(activity);
        for (String unit : new String[] {"insertAd", "videoAd"}) {
            Field field = sdkActivity.getClass().getDeclaredField(unit);
            field.setAccessible(true);
            assertNotNull(unit, field.get(sdkActivity));
        }
        // Finishing the activity passes pause, stop and destroy on to the player.
        controller.pause().stop().destroy();
        assertTrue(player.events.containsAll(List.of("pause", "stop", "destroy")));
    }

    @Test
    public void videoCalledBeforeTheSdkIsReadyRewardsUnityOnceDismissed() throws Exception {
        // Only create runs here, so the SDK is not ready yet and its state is 1.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        assertEquals(1, sdkState());
        // The video request made now is kept and served once start and resume let the SDK finish.
        // Unity then receives OnReward on the object Main.
        UnityPlayerActivity.showVideo("Main", "OnReward", "g1");
        controller.start().resume();
        SdkTestSupport.await(() -> UnityPlayer.MESSAGES.contains("Main.OnReward()"));
        assertEquals(2, sdkState());
    }

    @Test
    public void interstitialAndAnalyticsEvents() throws Exception {
        UnityPlayerActivity activity = launch();
        SdkTestSupport.await(() -> sdkState() == 2);
        // showInsert shows an interstitial from group g1. Its impression log has ad_type 2 and the
        // config's interstitial id.
        UnityPlayerActivity.showInsert("g1");
        SdkTestSupport.await(() -> server.adLogs.stream().anyMatch(log -> "2".equals(log.get("ad_type"))));
        assertEquals("adm-int", server.adLogs.get(0).get("ad_id"));

        // The event is named after the first argument, with =value added when the second argument
        // is non-empty. The third argument does not appear in the recorded event.
        UnityPlayerActivity.upLoadData("level", "win", "3");
        UnityPlayerActivity.upLoadData("start", "", "");
        List<String> events = tracker(activity).events;
        assertEquals(List.of("level=win", "start"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void purchaseWaitsForTheGuestLoginThenBuysAndTellsUnity() throws Exception {
        launch();
        SdkTestSupport.await(() -> sdkState() == 2);
        // Right after the SDK is ready the guest login has not finished yet, so the purchase is
        // refused with a toast.
        UnityPlayerActivity.showPurchase("rm_ads", "1");
        assertEquals("网络出小差，请稍后重试", ShadowToast.getTextOfLatestToast());

        SdkTestSupport.await(() -> LoginManager.getInstance().isLoggedIn());
        // Not paid: the store's cancel grants nothing.
        UnityPlayerActivity.showPurchase("rm_ads", "1");
        SdkTestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UnityPlayer.MESSAGES.isEmpty());

        // A store answer without a purchase of the product fails, and the player is told.
        StandInBilling.payNextFlow(Purchase.PurchaseState.UNSPECIFIED_STATE);
        UnityPlayerActivity.showPurchase("rm_ads", "1");
        SdkTestSupport.await(() -> "Not purchase".equals(ShadowToast.getTextOfLatestToast()));

        // A PURCHASED answer grants the product, and Unity is told through ASSDK.showTip().
        StandInBilling.payNextFlow(Purchase.PurchaseState.PURCHASED);
        UnityPlayerActivity.showPurchase("rm_ads", "1");
        SdkTestSupport.await(() -> UnityPlayer.MESSAGES.contains("ASSDK.showTip()"));
        // Now a no-ads user, the next call tells Unity at once.
        UnityPlayer.MESSAGES.clear();
        UnityPlayerActivity.showPurchase("rm_ads", "1");
        assertEquals(List.of("ASSDK.showTip()"), UnityPlayer.MESSAGES);
    }

    @Test
    public void failedGuestLoginIsRetriedTwiceThenAnActivityResultSignsIn() throws Exception {
        // The stub refuses the next three guest logins.
        server.accounts.refusals = 3;
        UnityPlayerActivity activity = launch();
        // refusals reaching 0 means all three refusals were used up: the first attempt and two
        // retries.
        SdkTestSupport.await(() -> server.accounts.refusals == 0 && sdkState() == 2);
        // The purchase is repeated until it answers with the network-error toast, which confirms
        // the user is still logged out.
        SdkTestSupport.await(() -> {
            UnityPlayerActivity.showPurchase("rm_ads", "1");
            return "网络异常".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(LoginManager.getInstance().isLoggedIn());

        // The login dialog, as the pay flow opens it, signs in with Google.
        LoginManager.getInstance().login(activity);
        // Clicks the Google button in the dialog that login opened, which starts a sign-in
        // activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.zenletia_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Returning RESULT_OK with an authAccount extra completes the sign-in.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent(signIn.intent).putExtra("authAccount", "player@example.com"));
        SdkTestSupport.await(() -> LoginManager.getInstance().isLoggedIn());
        // After this sign-in, getPlat reports 2.
        assertEquals(2, LoginManager.getInstance().getUserInfo().getPlat());
    }

    @Test
    public void installReferrerReachesTheSdkAndTheAnalyticsReceivers() throws Exception {
        launch();
        SdkTestSupport.await(() -> sdkState() == 2);
        ReferralReceiver.REFERRERS.clear();
        ReferrerReceiver.REFERRERS.clear();
        // The broadcast goes through the application, so every receiver registered for
        // INSTALL_REFERRER gets it.
        application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store"));
        // The test waits on the analytics receiver, and then both lists must hold the same single
        // referrer.
        SdkTestSupport.await(() -> !ReferrerReceiver.REFERRERS.isEmpty());
        assertEquals(List.of("utm_source=store"), ReferralReceiver.REFERRERS);
        assertEquals(List.of("utm_source=store"), ReferrerReceiver.REFERRERS);
    }
}
