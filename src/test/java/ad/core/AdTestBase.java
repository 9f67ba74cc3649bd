/*
 * Base for the ad tests. start resets the SDK singletons, starts the stub server with the given
 * config, starts the SDK and opens a plain resumed Activity. The helpers then build auto-loading
 * ad units and show a slot with the loading dialog on and a States recorder as its listener. Every
 * test must call start, because tearDown stops the server that start sets.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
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
import lib.sdk.core.common.ui.LoadingDialog;
import stub.server.SdkServer;
import support.SdkTestSupport;

/**
 * What the ad tests share: the SDK started against the stand-in server with a given config, an
 * activity, and ad units built the way the game's SdkInitListener builds them.
 */
public abstract class AdTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected SdkServer server;
    protected ActivityController<Activity> controller;
    protected Activity activity;

    /** Records the states a slot goes through. */
    static class States<T extends AdSlot> implements AdSlot.SlotListener<T> {
        /**
         * One entry per change, in order, holding the state the slot had just entered.
         */
        final List<AdSlot.SlotState> seen = new ArrayList<>();
        /**
         * The last ad the slot held while SHOWN. It stays null if the slot never got there.
         */
        LoadedAd shown;

        @Override
        public void onStateChanged(T slot, AdSlot.SlotState oldState) {
            // This records slot.getState() rather than oldState, so seen lists the states that
            // were entered.
            seen.add(slot.getState());
            if (slot.getState() == AdSlot.SlotState.SHOWN) {
                shown = slot.getLoadedAd();
            }
        }

        @Override
        public void onClicked(T slot) {
        }
    }

    protected void start(String config) throws Exception {
        // A second start in the same test stops the running server before starting a new one.
        if (server != null) {
            server.stop();
        }
        // The singletons are cleared before the server and the SDK start, so the SDK reads this
        // config and not one from an earlier start.
        SdkTestSupport.resetSingletons();
        StandInAds.FAILING.clear();
        server = SdkTestSupport.startServer(config);
        SdkTestSupport.startSdk(app);
        // setup() takes the activity through create, start and resume, so ads can show on it at
        // once.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Built the way the game's SdkInitListener builds them.
    protected InterstitialAdUnit interstitials() {
        // Auto-load is on, so the unit starts loading its groups as soon as it is built. The
        // cache-time test relies on this.
        return new InterstitialAdUnit.Builder().setActivity(activity).setPurpose(PageType.IN_PAGE).setAutoLoad(true).build();
    }

    protected InPageAdFactory videos() {
        return new InPageAdFactory.InPageAdBuilder().setActivity(activity).setPurpose(PageType.IN_PAGE).setAutoLoad(true).build();
    }

    protected InterstitialPresenter showInterstitial(InterstitialAdUnit unit, String group, States<InterstitialPresenter> states) {
        return show(unit.createPresenter(), group, states);
    }

    protected InPageAd showVideo(InPageAdFactory unit, String group, States<InPageAd> states) {
        return show(unit.createInPageAd(), group, states);
    }

    /**
     * The listener is set before showOrLoad, so the first LOADING change is recorded. With the
     * loading dialog turned on, a slot that has to load first shows a LoadingDialog.
     */
    private static <T extends AdSlot<T>> T show(T slot, String group, States<T> states) {
        slot.setGroupId(group);
        slot.setShowLoadingDialog(true);
        slot.setListener(states);
        slot.showOrLoad();
        return slot;
    }
}
