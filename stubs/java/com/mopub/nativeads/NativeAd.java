package com.mopub.nativeads;

import android.view.View;

/** Stand-in for the MoPub SDK. */
public class NativeAd {
    private MoPubNativeEventListener listener;

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
