/*
 * Loads a Google Mobile Ads unified native ad for a pool item and renders it through an
 * AdmobNativeAdAdapter. load configures video options, registers NativeAdLoadListener and
 * NativeAdListener on one AdLoader and starts the request. The two listeners share a single holder
 * for the wrapper. prepareAdapter and createAdView both hand this wrapper to the adapter, which
 * reads the ad through getNativeAd.
 */
package com.zenletia.sdk.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.data.util.Logger;

/**
 * Native ad wrapper. The adapter builds the view from the UnifiedNativeAd held here.
 */
public class AdmobNativeAd extends ad.core.nativead.NativeAdRenderer<AdmobNativeAdAdapter>
{
    static final Logger log = new Logger("AdmobNativeAd");

    private UnifiedNativeAd nativeAd;

    static void load(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        Activity activity = r.getHost().getManager().getActivity();
        AdConfig config = r.getConfig();

        // setStartMuted(false) makes video assets start with sound instead of muted.
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        optionsBuilder.setStartMuted(false);
        VideoOptions options = optionsBuilder.build();

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(options);
        NativeAdOptions adOptions = adOptionsBuilder.build();

        // A one-slot array gives both listeners one mutable place for the wrapper, which exists
        // only after load succeeds.
        final AdmobNativeAd[] holder = new AdmobNativeAd[1];

        // The loader is bound to the host manager's activity and the configured ad unit id, the
        // same sources the interstitial loader uses.
        AdLoader.Builder builder = new AdLoader.Builder(activity, config.getAdUnitId());
        // The load listener fills holder[0]; the ad listener reads it for clicks and opens.
        builder.forUnifiedNativeAd(new NativeAdLoadListener(r, holder, callback));
        builder.withAdListener(new NativeAdListener(r, callback, holder));
        builder.withNativeAdOptions(adOptions);
        AdLoader loader = builder.build();

        // loadAd only starts the request; the outcome comes back through the listeners, and load
        // itself returns nothing.
        AdRequest req = new AdRequest.Builder().build();
        loader.loadAd(req);
    }

    AdmobNativeAd(PoolItem r, UnifiedNativeAd nativeAd) {
        super(r);
        this.nativeAd = nativeAd;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    protected void prepareAdapter() {
        // The adapter's bind runs before the view is created.
        adapter.bind(this);
    }

    @Override
    protected View createAdView() {
        return adapter.createView(this);
    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // After release getNativeAd returns null, so views must not be created or bound
        // afterwards.
        if (this.nativeAd != null) {
            // destroy lets the Mobile Ads SDK free the ad's resources; nulling the field
            // afterwards makes a second release skip destroy.
            nativeAd.destroy();
            this.nativeAd = null;
        }
    }
}
