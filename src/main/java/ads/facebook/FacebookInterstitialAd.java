/*
 * Wraps a loaded interstitial. The static loader creates the SDK InterstitialAd for the configured
 * placement and starts loading with a FacebookInterstitialAdListener, which builds this wrapper on
 * success. showAd displays the ad only while shown is unset, and release destroys the SDK object.
 */
package ads.facebook;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.interstitial.InterstitialAdapter;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

public class FacebookInterstitialAd extends InterstitialAdapter {

    static final Logger log = new Logger("FacebookInAd");

    private InterstitialAd interstitialAd;
    /**
     * Set by showAd and cleared by the listener when a show fails, so a later showAd can try
     * again.
     */
    boolean shown;

    FacebookInterstitialAd(PoolItem r, InterstitialAd v) {
        super(r);
        interstitialAd = v;
    }


    static void loadInterstitialAd(final PoolItem request, final LoadCallback<LoadedAd> callback) {
        final Activity context = request.getHost().getManager().getActivity();

        AdConfig adc = request.getConfig();
        InterstitialAd interstitialAd = new InterstitialAd(context, adc.getPlacementId());
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig().withAdListener(new FacebookInterstitialAdListener(adc, callback,request,interstitialAd)).build();
        interstitialAd.loadAd(config);

    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // The null check and reset make a second release a no-op.
        if(interstitialAd != null){
            interstitialAd.destroy();
            interstitialAd = null;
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
        interstitialAd.show();
    }

}
