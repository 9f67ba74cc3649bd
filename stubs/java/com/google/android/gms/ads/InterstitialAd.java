package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.answerLoad(adUnitId, () -> listener);
    }

    /** Opened, then closed when the user leaves the ad. */
    public void show() {
        // Runs even when no ad has loaded, and closes one main-looper post later without the user.
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
            }
            StandInAds.post(() -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
        });
    }
}
