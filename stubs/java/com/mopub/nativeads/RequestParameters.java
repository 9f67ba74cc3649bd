package com.mopub.nativeads;

/** Stand-in for the MoPub SDK. */
public class RequestParameters {
    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, SPONSORED
    }

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
