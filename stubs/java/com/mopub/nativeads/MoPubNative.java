package com.mopub.nativeads;

import android.content.Context;

import com.mopub.common.StandInMoPub;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MoPub SDK. */
public class MoPubNative {
    private final MoPubNativeNetworkListener listener;
    final List<MoPubAdRenderer> renderers = new ArrayList<>();

    /**
     * The ad-unit id is ignored.
     */
    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    /** The stand-in serves no native creatives: every request ends as "no fill". */
    public void makeRequest(RequestParameters parameters) {
        StandInMoPub.post(() -> listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL));
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd ad);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
