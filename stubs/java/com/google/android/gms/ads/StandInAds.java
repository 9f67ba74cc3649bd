package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Part of the Google Mobile Ads stand-in: what its ads answer. A load answers with an ad, or with
 * the error code that a test has set for that ad-unit id; answers come through the main looper,
 * as the real SDK's do.
 */
public final class StandInAds {
    /** Ad-unit id to the error code its loads fail with. Only tests set it. */
    public static final Map<String, Integer> FAILING = new ConcurrentHashMap<>();

    private StandInAds() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load of an ad-unit to the listener that is set when the answer comes. */
    static void answerLoad(String adUnitId, Supplier<AdListener> listener) {
        // Every load fills unless FAILING lists the ad-unit id, whereas the real SDK decides fill
        // itself.
        Integer error = FAILING.get(adUnitId);
        post(() -> {
            AdListener target = listener.get();
            if (target == null) {
                return;
            }
            if (error != null) {
                target.onAdFailedToLoad(error);
            } else {
                target.onAdLoaded();
            }
        });
    }
}
