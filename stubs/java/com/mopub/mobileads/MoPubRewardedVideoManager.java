package com.mopub.mobileads;

import android.location.Location;

/** Stand-in for the MoPub SDK. */
public class MoPubRewardedVideoManager {
    public static final class RequestParameters {
        /**
         * Keeps none of its arguments.
         */
        public RequestParameters(String keywords, String userDataKeywords, Location location, String customerId) {
        }
    }
}
