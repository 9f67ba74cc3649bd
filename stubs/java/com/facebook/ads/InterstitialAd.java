package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        StandInAudience.answerLoad(this, placementId, listener);
    }

    /** Displayed and counted, then dismissed when the user closes it. */
    public boolean show() {
        StandInAudience.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
            StandInAudience.post(() -> {
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        });
        // Always true, loaded or not; dismissal follows one main-looper post later without the
        // user, unlike the SDK, whose show can return false.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public class InterstitialLoadConfigBuilder {
        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }

    public class InterstitialLoadAdConfig {
    }
}
