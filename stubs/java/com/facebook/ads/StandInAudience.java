package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the Facebook Audience Network stand-in: a load answers with an ad, or with the error
 * code that a test has set for that placement id; answers come through the main looper.
 */
public final class StandInAudience {
    /** Placement id to the error code its loads fail with. Only tests set it. */
    public static final Map<String, Integer> FAILING = new ConcurrentHashMap<>();

    private StandInAudience() {
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static void answerLoad(Ad ad, String placementId, AdListener listener) {
        // Every load fills unless FAILING lists the placement id, whereas the real network decides
        // fill itself.
        Integer error = FAILING.get(placementId);
        post(() -> {
            if (error != null) {
                listener.onError(ad, new AdError(error, "load failed for " + placementId));
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
