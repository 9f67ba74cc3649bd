/*
 * Loads a Google Mobile Ads interstitial for a pool item and wraps it for the ad pool. load builds
 * the ad against the host manager's activity and the configured ad unit id, and the outcome
 * reaches the callback through InterstitialAdListener, which creates this wrapper around the same
 * ad object once loading succeeds. showAd displays the wrapped ad.
 */
package com.zenletia.sdk.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.interstitial.InterstitialAdapter;
import app.data.util.Logger;

/**
 * Interstitial wrapper. The listener attached at load stays attached until release and forwards
 * click, open and close.
 */
public class AdmobInterstitialAd extends InterstitialAdapter
{
    /**
     * One logger, also used by InterstitialAdListener for its event logs.
     */
    static final Logger log = new Logger("AdmobInAd");

    private InterstitialAd interstitialAd;

    static void load(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        log.info("loadAd: " + r.getConfig());

        Activity activity = r.getHost().getManager().getActivity();
        AdConfig config = r.getConfig();
        // Results arrive through InterstitialAdListener. Nothing is returned here.
        InterstitialAd interstitialAd = new InterstitialAd(activity);

        interstitialAd.setAdUnitId(config.getAdUnitId());
        interstitialAd.setAdListener(new InterstitialAdListener(r, callback, interstitialAd));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    AdmobInterstitialAd(PoolItem r, InterstitialAd admobAd) {
        super(r);
        this.interstitialAd = admobAd;
    }

    @Override
    protected void destroyAd() {}

    @Override
    protected void showAd() {
        interstitialAd.show();
    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // Detaching the listener stops close and click events reaching this released wrapper.
        if (this.interstitialAd != null) {
            this.interstitialAd.setAdListener(null);
            // With the field cleared, showAd must not run after release.
            this.interstitialAd = null;
        }
    }
}
