/*
 * Checks the Facebook channel s_2 and the MoPub channel s_7 through the shared show helpers. It
 * also checks that MoPub starts with an app key from the "as" section and fails without one, and
 * that Kochava is configured from its config key and receives the install referrer. Each test
 * calls start with its own config.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kochava.base.ReferralReceiver;
import com.kochava.base.Tracker;
import com.zenletia.internal.sdk.mopub.MopubManager;
import com.zenletia.sdk.base.receiver.InstallReferrerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.SdkTestSupport;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ad.core.interstitial.InterstitialPresenter;
import app.ads.inpage.InPageAd;
import app.ads.inpage.InPageAdFactory;
import app.lifecycle.ActivityLifecycleTracker;

@RunWith(RobolectricTestRunner.class)
public class OtherChannelsTest extends AdTestBase {
    /**
     * Both channels go in one config. Group fb has only s_2 entries and group mp has only s_7
     * entries, so the group chooses the channel.
     */
    static final String CHANNELS = "\"s_2\":{\"u_2_fb_1\":\"fb-int\",\"u_3_fb_1\":\"fb-rv\"},"
            + "\"s_7\":{\"u_2_mp_1\":\"mp-int\",\"u_3_mp_1\":\"mp-rv\"}";

    /**
     * Shows an interstitial and then a rewarded video, each from a freshly built unit in the same
     * group, and checks that each ad came from the expected config id.
     */
    private void showsAndRewards(String group, String interstitialId, String videoId) throws Exception {
        States<InterstitialPresenter> shownInterstitial = new States<>();
        InterstitialPresenter presenter = showInterstitial(interstitials(), group, shownInterstitial);
        SdkTestSupport.await(() -> presenter.getState() == AdSlot.SlotState.DISMISSED);
        assertEquals(interstitialId, shownInterstitial.shown.getPool().getConfig().getId());

        States<InPageAd> shownVideo = new States<>();
        InPageAd video = showVideo(videos(), group, shownVideo);
        SdkTestSupport.await(() -> video.getState() == AdSlot.SlotState.DISMISSED);
        assertEquals(videoId, shownVideo.shown.getPool().getConfig().getId());
        assertTrue(InPageAdFactory.isInPageAd(video));
    }

    @Test
    public void facebookInterstitialAndRewardedVideo() throws Exception {
        start("{\"version\":1," + CHANNELS + "}");
        showsAndRewards("fb", "fb-int", "fb-rv");
    }

    @Test
    public void mopubStartsWithTheConfigKeyThenServesBoth() throws Exception {
        // The "as" section maps channel s_7 to the app key MoPub is started with.
        start("{\"version\":1,\"as\":{\"s_7\":\"mp-app\"}," + CHANNELS + "}");
        showsAndRewards("mp", "mp-int", "mp-rv");
        // After a successful start the activity's record holds 1. After a failed start it holds
        // -1, as the next test checks.
        assertEquals(Integer.valueOf(1), mopubState());
    }

    @Test
    public void mopubWithoutKeyFailsLoadsAndMarksTheActivity() throws Exception {
        start("{\"version\":1," + CHANNELS + "}");
        InterstitialPresenter presenter = showInterstitial(interstitials(), "mp", new States<>());
        // Up to ten one-second steps of the main looper give the MoPub start time to fail and the
        // load time to give up.
        for (int i = 0; i < 10 && presenter.getState() != AdSlot.SlotState.FAILED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(AdSlot.SlotState.FAILED, presenter.getState());
        // The group's first entry keeps the failure message that ended the load.
        assertEquals("Initial mopub failed.", presenter.getHost().getGroupByKey("mp").getItem(0).errorMessage);
        assertEquals(Integer.valueOf(-1), mopubState());
    }

    /**
     * Reads MopubManager's private initState field by reflection. Its value is the key under which
     * the activity's lifecycle record stores MoPub's state for that activity.
     */
    private Integer mopubState() throws Exception {
        Field slot = MopubManager.class.getDeclaredField("initState");
        slot.setAccessible(true);
        return ActivityLifecycleTracker.getInstance().findRecord(activity).getExtra((Integer) slot.get(MopubManager.getInstance()));
    }

    @Test
    public void kochavaIsConfiguredAndGetsTheReferrer() throws Exception {
        // Clears any Kochava app guid left over from earlier tests, so the check after a config
        // without a kochava key is meaningful.
        Tracker.configure(null);
        start("{\"version\":1}");
        assertNull(Tracker.getAppGuid());

        // A second start, with the kochava key present, configures the tracker with that value.
        start("{\"version\":1,\"kochava\":\"kochava-guid\"}");
        assertEquals("kochava-guid", Tracker.getAppGuid());
        ReferralReceiver.REFERRERS.clear();
        // The SDK's own receiver is called directly, and the referrer string reaches Kochava's
        // ReferralReceiver unchanged.
        new InstallReferrerReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=kochava"));
        assertEquals(List.of("utm_source=kochava"), ReferralReceiver.REFERRERS);
    }
}
