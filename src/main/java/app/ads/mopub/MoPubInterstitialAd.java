/*
 * Interstitial adapter over MoPubInterstitial. load builds one for the request's unit id and
 * starts it, and InterstitialListener receives the result; the package constructor wraps a loaded
 * interstitial. showAd shows it at most once, and onReleased destroys it.
 */
package app.ads.mopub;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.interstitial.InterstitialAdapter;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

public class MoPubInterstitialAd extends InterstitialAdapter
{
    private MoPubInterstitial interstitial;
    /**
     * Package-visible and false at first; showAd sets it before calling show so a second call
     * returns early.
     */
    boolean shown = false;

    /**
     * Starts an SDK load. The ad object is built later, in
     * InterstitialListener.onInterstitialLoaded.
     */
    static void load(PoolItem request, LoadCallback<LoadedAd> callback)
    {
        // The SDK object needs an Activity, reached through the request's host and its manager.
        Activity  activity = request.getHost().getManager().getActivity();
        AdConfig adInfo = request.getConfig();
        // A new logger per load, given to the listener together with the config, request and
        // callback it reports to.
        Logger logger = new Logger("MopubInAd");
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adInfo.getUnitId());
        interstitial.setInterstitialAdListener(
                new InterstitialListener(logger, adInfo, request, callback));
        // The listener is set before load, because the result of the load comes back only through
        // that listener.
        interstitial.load();
    }

    @Override protected void destroyAd()
    {
    }

    @Override protected void showAd()
    {
        // show() runs at most once, until InterstitialListener clears shown after a failed show.
        if (shown) return;
        shown = true;
        interstitial.show();
    }

    @Override protected void onReleased()
    {
        super.onReleased();
        // Nulled after destroy so a repeated release does not destroy it twice.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    private MoPubInterstitialAd(PoolItem request, MoPubInterstitial interstitial)
    {
        super(request);
        this.interstitial = interstitial;
    }

    /**
     * Package entry to the private constructor; the byte argument is ignored.
     */
    MoPubInterstitialAd(PoolItem request, MoPubInterstitial interstitial, byte dummy)
    {
        this(request, interstitial);
    }
}
