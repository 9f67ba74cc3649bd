/*
 * Receives the outcome of one MoPub native request and reports it to the load callback. A failure
 * is logged and sent as an AdException whose data holds the numeric error code. A success gets an
 * ad view from AdapterHelper and a NativeEventListener bound to this listener, and is wrapped in a
 * MoPubNativeAd that is stored and passed on.
 */
package app.ads.mopub;

import android.app.Activity;
import android.view.View;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.PoolItem;
import app.data.util.Logger;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class MoPubNativeListener implements MoPubNative.MoPubNativeNetworkListener {
    Logger log;
    final LoadCallback callback;
    final AdConfig placement;
    final Activity activity;
    final PoolItem request;
    /**
     * Set only on success, so it stays null after a failure.
     */
    MoPubNativeAd nativeAd;

    MoPubNativeListener(final AdConfig placement, final Activity activity, final PoolItem request, final LoadCallback callback) {
        this.placement = placement;
        this.activity = activity;
        this.request = request;
        this.callback = callback;

        this.log = new Logger("MopubNativeAd");
    }

    @Override
    public final void onNativeFail(final NativeErrorCode code) {
        // The placement, numeric code and code name form one message, which is logged, placed in
        // the exception and also passed alongside it.
        String msg = String.format("onError: [%s] %s,%s", new Object[]{this.placement, Integer.valueOf(code.getIntCode()), code.toString()});
        this.log.error(msg);
        AdException error = new AdException(6, msg);
        error.setData(code.getIntCode());
        this.callback.onError(error, msg);
    }

    @Override
    public final void onNativeLoad(final NativeAd ad) {
        this.log.info("onNativeLoad: " + placement);
        NativeEventListener nativeEventListener = new NativeEventListener(this);

        AdapterHelper adapterHelper = new AdapterHelper(activity, 0, 2);
        View moPubAdView = adapterHelper.getAdView(null, null, ad, new ViewBinder.Builder(0).build());

        ad.setMoPubNativeEventListener(nativeEventListener);
        this.nativeAd = new MoPubNativeAd(this.request, ad, moPubAdView, (byte) 0);
        this.callback.onSuccess(this.nativeAd);
    }
}
