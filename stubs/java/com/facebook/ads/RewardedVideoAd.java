package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network. */
public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        StandInAudience.answerLoad(this, placementId, listener);
    }

    /** Counted when it starts, completed once played, then closed. */
    public boolean show() {
        StandInAudience.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
            StandInAudience.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoClosed();
                }
            });
        });
        // Always true, loaded or not; the video always counts as watched to the end and closes one
        // main-looper post later, with no user input.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public class RewardedVideoLoadConfigBuilder {
        public RewardedVideoLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig();
        }
    }

    public class RewardedVideoLoadAdConfig {
    }
}
