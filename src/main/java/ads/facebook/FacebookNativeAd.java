/*
 * Holds a loaded native ad. The static loader creates the SDK NativeAd for the configured
 * placement and starts loading with a FacebookNativeAdListener, which builds this wrapper on
 * success. View creation goes to the renderer set as the framework's adapter, and the renderer
 * reads the SDK object back through getNativeAd.
 */
package ads.facebook;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.NativeAd;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

public class FacebookNativeAd extends ad.core.nativead.NativeAdRenderer<NativeAdRenderer> {

    static final Logger log = new Logger("FacebookNativeAd");

    private NativeAd nativeAd;

    FacebookNativeAd(PoolItem r, NativeAd v) {
        super(r);
        nativeAd = v;
    }


    static void loadNativeAd(final PoolItem request, final LoadCallback<LoadedAd> callback) {
        final Activity context = request.getHost().getManager().getActivity();

        AdConfig adc = request.getConfig();
        NativeAd nativeAd = new NativeAd(context, adc.getPlacementId());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdListener(adc,callback,request,nativeAd)).build());

    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // The SDK object is destroyed only once, and after that getNativeAd returns null.
        if(nativeAd != null){
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected void prepareAdapter() {
        // Both prepare and createView receive this wrapper, not the SDK object.
        adapter.prepare(this);
    }

    @Override
    protected View createAdView() {
        return adapter.createView(this);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
