package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.StandInMoPub;

/** Stand-in for the MoPub SDK. */
public class MoPubInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MoPubErrorCode error = StandInMoPub.FAILING.get(adUnitId);
        StandInMoPub.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onInterstitialFailed(this, error);
            } else {
                listener.onInterstitialLoaded(this);
            }
        });
    }

    /** Shown, then dismissed when the user closes it. */
    public boolean show() {
        StandInMoPub.post(() -> {
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
            StandInMoPub.post(() -> {
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        });
        // This returns true even when no ad has loaded, while MoPub's show returns false unless an
        // ad is ready.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
