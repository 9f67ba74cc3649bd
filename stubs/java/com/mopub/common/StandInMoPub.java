package com.mopub.common;

import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the MoPub SDK stand-in: a load answers with an ad, or with the error that a test has set
 * for that ad-unit id; answers come through the main looper.
 */
public final class StandInMoPub {
    /** Ad-unit id to the error its loads fail with. Only tests set it. */
    public static final Map<String, MoPubErrorCode> FAILING = new ConcurrentHashMap<>();

    private StandInMoPub() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
