/*
 * Loads and renders MoPub native ads. loadNative fetches the unit's adapter stored under "s_7",
 * builds a MoPubNative for the placement's ad unit with a MoPubNativeListener, and gives it to
 * that loader through attachNative. It then requests six assets, from title through sponsored
 * text. The listener builds an instance of this class around the loaded NativeAd and its view, and
 * createAdView returns that view as is.
 */
package app.ads.mopub;

import android.app.Activity;
import android.view.View;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.nativead.NativeAdUnit;
import ad.core.nativead.NativeAdRenderer;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.RequestParameters;
import com.zenletia.internal.sdk.ads.LoadCallback;

import java.util.EnumSet;

public class MoPubNativeAd extends NativeAdRenderer<NativeAdLoader> {

    private NativeAd nativeAd;
    private View adView;

    private MoPubNativeAd(PoolItem request, NativeAd ad, View view) {
        super(request);
        this.adView = view;
        this.nativeAd = ad;
    }

    /**
     * The byte only selects this overload and is otherwise ignored.
     */
    MoPubNativeAd(PoolItem request, NativeAd ad, View view, byte b) {
        this(request, ad, view);
    }

    @Override
    protected void prepareAdapter() {
        // Do nothings
    }

    @Override
    protected View createAdView() {
        return this.adView;
    }

    static void loadNative(final PoolItem placement, final LoadCallback<LoadedAd> callback) {
        NativeAdUnit nativeAd = (NativeAdUnit) placement.getHost();

        // The cast throws ClassCastException if the adapter under this key is not a
        // NativeAdLoader.
        NativeAdLoader loader = (NativeAdLoader) nativeAd.getAdapter("s_7");

        Activity activity = nativeAd.getManager().getActivity();
        AdConfig config = placement.getConfig();
        String adUnit = config.getAdUnitId();

        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.SPONSORED);
        RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();

        MoPubNative mopubNative = new MoPubNative(activity, adUnit, new MoPubNativeListener(config, activity, placement, callback));

        loader.attachNative(mopubNative);

        mopubNative.makeRequest(requestParameters);

    }

    @Override    protected void onReleased() {
        super.onReleased();
        // The null check and reset let release run twice without destroying the NativeAd again.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }

}
