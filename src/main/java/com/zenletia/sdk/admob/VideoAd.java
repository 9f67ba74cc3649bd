/*
 * Rewarded-video ad for the in-page pool. load creates a RewardedAd for the config's ad unit and
 * starts a request, and VideoAdLoadCallback wraps the result in a VideoAd on success. showAd
 * presents the ad with a VideoAdShowCallback, which calls dismiss, fail, show and markRewarded on
 * this object.
 */
package com.zenletia.sdk.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.ads.inpage.InPageState;
import app.data.util.Logger;

public class VideoAd extends InPageState
{
    static final Logger log = new Logger("AdmobVideoAd");

    private RewardedAd rewardedAd;

    /**
     * Uses the activity from the host's manager; the result arrives only through
     * VideoAdLoadCallback.
     */
    static void load(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        Activity activity = r.getHost().getManager().getActivity();
        AdConfig config = r.getConfig();

        RewardedAd rewardedAd = new RewardedAd(activity, config.getAdUnitId());

        AdRequest req = new AdRequest.Builder().build();
        rewardedAd.loadAd(req, new VideoAdLoadCallback(r, callback, rewardedAd));
    }

    VideoAd(PoolItem r, RewardedAd admobAd) {
        super(r);
        this.rewardedAd = admobAd;
    }

    @Override
    protected void destroyAd() {}

    @Override
    protected void onReleased() {
        super.onReleased();
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }

    @Override
    protected void showAd() {
        Activity activity = getPool().getHost().getManager().getActivity();
        // Must run before onReleased, which clears rewardedAd. The activity is looked up again at
        // show time rather than kept from load.
        this.rewardedAd.show(activity, new VideoAdShowCallback(this));
    }

    // Lets the show callback flag the earned reward on this ad.
    void markRewarded() {
        visible = true;
    }
}
