/*
 * Runs AdMob interstitials and rewarded videos through the SDK against a stub config. The tests
 * cover the full slot lifecycle, unit-level listeners, impression logging, fallback between the
 * entries of a group, the no-ads user, and how long a preloaded ad is kept. Each test starts from
 * a fresh SDK and server through start(CONFIG).
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.StandInAds;
import com.zenletia.internal.sdk.base.SdkData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.core.interstitial.InterstitialAdUnit;
import ad.core.interstitial.InterstitialPresenter;
import app.ads.inpage.InPageAd;
import app.ads.inpage.InPageAdFactory;
import app.sdk.SdkCallback;
import app.sdk.SdkCore;
import lib.sdk.core.common.ui.LoadingDialog;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest extends AdTestBase {
    /**
     * Keys read as purpose_type_group_sort. For example, u_3_g1_1 maps to purpose u, type 3, group
     * g1, sort 1, which is what the impression log test checks. Group g2 has a failing entry at
     * sort 2 and a working one at sort 1, and group g3 has only failing entries. cache_time keeps
     * loaded ads of types 2 and 3 for 60 seconds.
     */
    static final String CONFIG = "{\"version\":1,\"cache_time\":{\"u_2\":60,\"u_3\":60},\"s_1\":{"
            + "\"u_2_g1_1\":\"adm-int\",\"u_3_g1_1\":\"adm-rv\","
            + "\"u_2_g2_2\":\"adm-int-bad\",\"u_2_g2_1\":\"adm-int-good\","
            + "\"u_2_g3_1\":\"adm-int-bad\",\"u_2_g3_2\":\"adm-int-bad2\"}}";

    @Before
    public void setUp() throws Exception {
        start(CONFIG);
    }

    @Test
    public void interstitialLoadsShowsAndDismissesThenLoadsAgain() throws Exception {
        InterstitialAdUnit unit = interstitials();
        States<InterstitialPresenter> states = new States<>();
        InterstitialPresenter presenter = showInterstitial(unit, "g1", states);
        // Right after showOrLoad the slot has no ad yet, so it is LOADING and the loading dialog
        // is up.
        assertEquals(AdSlot.SlotState.LOADING, presenter.getState());
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        SdkTestSupport.await(() -> presenter.getState() == AdSlot.SlotState.DISMISSED);
        assertTrue(!dialog.isShowing());
        // States.shown links the ad that was shown back to the config entry id it was loaded for.
        assertEquals("adm-int", states.shown.getPool().getConfig().getId());
        assertEquals(List.of(AdSlot.SlotState.LOADING, AdSlot.SlotState.READY, AdSlot.SlotState.SHOWING,
                AdSlot.SlotState.SHOWN, AdSlot.SlotState.DISMISSED), states.seen);
        // Dismissed, the slot was destroyed with its ad: showing it again does nothing.
        presenter.show();
        assertEquals(AdSlot.SlotState.DISMISSED, presenter.getState());

        // The game's activity is paused under a full-screen ad and resumed after it.
        controller.pause().resume();
        // Two more shows from the same unit after the resume must each reach DISMISSED, so the
        // unit keeps supplying ads after its first one was used.
        for (int i = 0; i < 2; i++) {
            InterstitialPresenter next = showInterstitial(unit, "g1", new States<>());
            SdkTestSupport.await(() -> next.getState() == AdSlot.SlotState.DISMISSED);
        }
    }

    @Test
    public void unitListenerHearsItsSlotsAndTheirDestroy() throws Exception {
        List<String> heard = new ArrayList<>();
        InterstitialAdUnit unit = new InterstitialAdUnit.Builder().setActivity(activity).setPurpose(PageType.IN_PAGE)
                .setListener(new AdUnit.Listener() {
                    @Override
                    public void onAdDestroyed(AdSlot adSlot) {
                        heard.add("destroyed");
                    }

                    @Override
                    public void onAdStateChanged(AdSlot adSlot, AdSlot.SlotState state) {
                        // This records the slot's current state rather than the state argument, to
                        // match what the States recorder stores.
                        heard.add(adSlot.getState().name());
                    }

                    @Override
                    public void onRequestStateChanged(PoolItem item, PoolItem.PoolItemState state) {
                    }

                    @Override
                    public void onGroupStateChanged(AdGroup group, AdGroup.GroupState state) {
                    }
                }).build();
        InterstitialPresenter presenter = showInterstitial(unit, "g1", new States<>());
        SdkTestSupport.await(() -> presenter.getState() == AdSlot.SlotState.DISMISSED);
        // The unit listener hears the same five states as a slot listener, then the destroy that
        // follows the dismissal.
        assertEquals(List.of("LOADING", "READY", "SHOWING", "SHOWN", "DISMISSED", "destroyed"), heard);
    }

    @Test
    public void rewardedVideoIsRewardedAndItsImpressionLogged() throws Exception {
        States<InPageAd> states = new States<>();
        InPageAd video = showVideo(videos(), "g1", states);
        SdkTestSupport.await(() -> video.getState() == AdSlot.SlotState.DISMISSED);
        // The slot made by the in-page factory is recognised as an in-page ad.
        assertTrue(InPageAdFactory.isInPageAd(video));
        assertTrue(states.seen.contains(AdSlot.SlotState.DISMISSED));

        // The impression log reaches the server asynchronously, so it is awaited separately. Each
        // field matches config key u_3_g1_1 in channel s_1.
        SdkTestSupport.await(() -> !server.adLogs.isEmpty());
        Map<String, String> log = server.adLogs.get(0);
        assertEquals("impression", log.get("ad_action"));
        assertEquals("s_1", log.get("ad_channel"));
        assertEquals("g1", log.get("ad_group"));
        assertEquals("u", log.get("ad_purpose"));
        assertEquals("3", log.get("ad_type"));
        assertEquals("adm-rv", log.get("ad_id"));
        assertEquals("1", log.get("ad_sort"));
    }

    @Test
    public void anotherLoadedEntryServesWhenOneFailsAndAllFailingEndsFailed() throws Exception {
        StandInAds.FAILING.put("adm-int-bad", 3);
        StandInAds.FAILING.put("adm-int-bad2", 2);
        InterstitialAdUnit unit = interstitials();
        States<InterstitialPresenter> states = new States<>();
        // In group g2 the failing entry does not stop the group: the ad that is shown comes from
        // adm-int-good.
        InterstitialPresenter served = showInterstitial(unit, "g2", states);
        SdkTestSupport.await(() -> served.getState() == AdSlot.SlotState.DISMISSED);
        assertEquals("adm-int-good", states.shown.getPool().getConfig().getId());

        InterstitialPresenter failed = showInterstitial(unit, "g3", new States<>());
        // Each pass moves the main looper's clock on by one second, for at most ten passes, so
        // delayed retries and timeouts can run. With every entry of g3 failing, the slot must end
        // FAILED.
        for (int i = 0; i < 10 && failed.getState() != AdSlot.SlotState.FAILED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(AdSlot.SlotState.FAILED, failed.getState());
    }

    @Test
    public void noAdsUserGetsVideoButNoInterstitial() throws Exception {
        // user.noAds is overridden to resolve to true whatever value is passed in.
        SdkData.getInstance().putParam("user.noAds", new SdkData.SdkParam() {
            @Override
            public boolean resolveBoolean(boolean value) {
                return true;
            }
        });
        // Such a user is refused the interstitial, while the rewarded video below still plays
        // through to DISMISSED.
        InterstitialPresenter refused = showInterstitial(interstitials(), "g1", new States<>());
        SdkTestSupport.await(() -> refused.getState() == AdSlot.SlotState.FAILED);

        InPageAd video = showVideo(videos(), "g1", new States<>());
        SdkTestSupport.await(() -> video.getState() == AdSlot.SlotState.DISMISSED);
    }

    @Test
    public void adLoadedAheadIsKeptForCacheTimeAndServesTheNextShow() throws Exception {
        InterstitialAdUnit unit = interstitials();
        // Auto-load starts loading group g1's first entry when the unit is built, before any show.
        PoolItem item = unit.getGroupByKey("g1").getItem(0);
        SdkTestSupport.await(() -> item.getState() == PoolItem.PoolItemState.READY);
        LoadedAd ahead = item.loadedAd;

        // 59 seconds is just under the 60-second cache time for type 2, so the item still holds
        // the same ad object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertSame(ahead, item.loadedAd);
        States<InterstitialPresenter> states = new States<>();
        InterstitialPresenter presenter = showInterstitial(unit, "g1", states);
        SdkTestSupport.await(() -> presenter.getState() == AdSlot.SlotState.DISMISSED);
        // The show uses the ad loaded ahead instead of requesting a new one.
        assertSame(ahead, states.shown);

        // The next ad, loaded when that one was taken, is replaced once its cache time is over.
        SdkTestSupport.await(() -> item.getState() == PoolItem.PoolItemState.READY);
        LoadedAd next = item.loadedAd;
        // 61 seconds is past the cache time, so the item drops that ad and loads another, and its
        // loadedAd becomes a different object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        SdkTestSupport.await(() -> item.getState() == PoolItem.PoolItemState.READY);
        assertNotSame(next, item.loadedAd);
    }
}
