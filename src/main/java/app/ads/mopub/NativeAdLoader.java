/*
 * Native adapter base that is handed each MoPubNative before that MoPubNative requests an ad.
 */
package app.ads.mopub;

import ad.core.nativead.NativeAdapter;

import com.mopub.nativeads.MoPubNative;

public abstract class NativeAdLoader implements NativeAdapter {

    public abstract void attachNative(MoPubNative adNative);
}
