package com.mopub.nativeads;

import java.util.EnumSet;

/** Stand-in for the MoPub SDK. */
public class RequestParameters {
    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, SPONSORED
    }

    public static class Builder {
        /** The stand-in's native requests get no fill, whatever assets they ask for. */
        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
