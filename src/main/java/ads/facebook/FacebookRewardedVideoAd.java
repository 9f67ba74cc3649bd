/*
 * Wraps a loaded rewarded video. The static loader creates the SDK RewardedVideoAd and starts
 * loading with a FacebookRewardedVideoAdListener. On success the listener builds this wrapper and
 * later calls show, markVisible, dismiss and fail on it. showAd plays the video only while shown
 * is unset.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.ads.inpage.InPageState;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

public class FacebookRewardedVideoAd extends InPageState {

    static final Logger log = new Logger("FacebookVideoAd");

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set by showAd and cleared by the listener when a show fails, so a later showAd can try
     * again.
     */
    boolean shown;

    FacebookRewardedVideoAd(PoolItem r, RewardedVideoAd v) {
        super(r);
        rewardedVideoAd = v;
    }


    static void loadRewardedVideoAd(final PoolItem request, final LoadCallback<LoadedAd> callback) {
        final Activity context = request.getHost().getManager().getActivity();

        AdConfig adc = request.getConfig();
        RewardedVideoAd interstitialAd = new RewardedVideoAd(context, adc.getPlacementId());
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FacebookRewardedVideoAdListener(adc, callback,request,interstitialAd)).build());

    }

    /**
     * The listener calls this when the video completes, and it sets the inherited visible flag.
     */
    void markVisible() {
        visible = true;
    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // The null check and reset make a repeated release a no-op.
        if(rewardedVideoAd != null){
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    protected void destroyAd() {

    }


    @Override
    protected void showAd() {
        if(shown){
            return;
        }
        shown = true;
        rewardedVideoAd.show();
    }

}
