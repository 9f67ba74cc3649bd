/*
 * Loads a banner through the Google Mobile Ads AdView and wraps it for the ad pool. load validates
 * the host's requested width and height, picks an AdSize from them and starts the request.
 * BannerAdListener later builds the BannerAd and reports it through the callback. Each instance
 * holds its AdView inside a FrameLayout as its view and destroys the AdView on release.
 */
package com.zenletia.sdk.admob;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.banner.BannerAdapter;
import app.data.util.AppUtils;
import app.data.util.Logger;

public class BannerAd extends BannerAdapter
{
    static final Logger log = new Logger("AdmobBannerAd");

    /**
     * The wrapped AdView. onReleased sets it to null, which makes a second release a no-op.
     */
    private AdView adView;

    static void load(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        log.info("loadAd: " + r.getConfig());
        ad.core.banner.BannerAd ad = (ad.core.banner.BannerAd)r.getHost();

        // Only -1, 0 and non-negative sizes pass. For example, width -2 fails at once with
        // AdException code 7 and "Invalid width:-2", and no AdView is created. Width is checked
        // before height, so when both are bad only the width is reported.
        if (ad.getWidth() < 0 && ad.getWidth() != -1 && ad.getWidth() != 0) {
            String msg = "Invalid width:" + ad.getWidth();
            callback.onError(new AdException(7, msg), msg);
            return;
        }
        else if (ad.getHeight() < 0 && ad.getHeight() != -1 && ad.getHeight() != 0) {
            String msg = "Invalid height:" + ad.getHeight();
            callback.onError(new AdException(7, msg), msg);
            return;
        }

        Activity activity = r.getHost().getManager().getActivity();
        AdConfig config = r.getConfig();

        AdView admobAdView = new AdView(activity);

        AdSize adSize;

        // A width of 0 or -1 passes -1 as the AdSize width whenever the height is positive, and
        // that height goes through pxToDp and is truncated by the int cast. A height of 0 or -1
        // picks AdSize.h with width 0, and AdSize.g with width -1.
        if (ad.getWidth() == 0) {
            if (ad.getHeight() == 0 || ad.getHeight() == -1) {
                adSize = AdSize.h;
            }
            else {
                adSize = new AdSize(-1, (int)AppUtils.pxToDp(activity, ad.getHeight()));
            }
        }
        else if (ad.getWidth() == -1) {
            if (ad.getHeight() == 0 || ad.getHeight() == -1) {
                adSize = AdSize.g;
            }
            else {
                adSize = new AdSize(-1, (int)AppUtils.pxToDp(activity, ad.getHeight()));
            }
        }
        else {
            // For a positive width the fallbacks swap: height 0 gives AdSize.g and height -1 gives
            // AdSize.h. Two positive sizes, for example 320 by 50 px, both go through pxToDp and
            // are truncated to int.
            if (ad.getHeight() == 0) {
                adSize = AdSize.g;
            }
            else if (ad.getHeight() == -1) {
                adSize = AdSize.h;
            }
            else {
                adSize = new AdSize(
                        (int)AppUtils.pxToDp(activity, ad.getWidth()),
                        (int)AppUtils.pxToDp(activity, ad.getHeight())
                );
            }
        }

        admobAdView.setAdSize(adSize);
        admobAdView.setAdUnitId(config.getAdUnitId());
        // Opaque black (ARGB 0xff000000) behind the banner content.
        admobAdView.setBackgroundColor(0xff000000);
        // The listener owns the rest of the flow: on success it wraps this AdView in a BannerAd,
        // and on failure it detaches itself and reports the error.
        admobAdView.setAdListener(new BannerAdListener(admobAdView, r, callback));

        // A default request with no extra settings; the outcome arrives only through the listener
        // set above.
        AdRequest req = new AdRequest.Builder().build();
        admobAdView.loadAd(req);
    }

    BannerAd(PoolItem r, AdView admobAdView) {
        super(r);
        this.adView = admobAdView;

        // The AdView fills a new FrameLayout (-1 is MATCH_PARENT for both sides), and that
        // container, not the AdView, becomes the adapter's view.
        FrameLayout root = new FrameLayout(admobAdView.getContext());
        root.addView(admobAdView, new FrameLayout.LayoutParams(-1, -1));
        this.view = root;
    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // Detaching the listener first stops late events, such as clicks, from reaching this
        // released banner.
        if (this.adView != null) {
            this.adView.setAdListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }
}
