package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import com.mopub.common.StandInMoPub;

/** Stand-in for the MoPub SDK. */
public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored in this stub.
     */
    public void setAdSize(MoPubAdSize size) {
    }

    /** Answers later, through the main looper, to the listener set by then. */
    public void loadAd() {
        // No ad view is ever added; only the listener hears the outcome.
        MoPubErrorCode error = StandInMoPub.FAILING.get(adUnitId);
        StandInMoPub.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onBannerFailed(this, error);
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public enum MoPubAdSize {
        MATCH_VIEW, HEIGHT_50, HEIGHT_90, HEIGHT_250, HEIGHT_280
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
