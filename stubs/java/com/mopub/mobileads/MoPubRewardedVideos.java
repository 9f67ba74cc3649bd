package com.mopub.mobileads;

import com.mopub.common.MoPubReward;
import com.mopub.common.StandInMoPub;

import java.util.Collections;

/** Stand-in for the MoPub SDK. */
public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId, MoPubRewardedVideoManager.RequestParameters parameters) {
        MoPubErrorCode error = StandInMoPub.FAILING.get(adUnitId);
        StandInMoPub.post(() -> {
            if (error != null) {
                listener.onRewardedVideoLoadFailure(adUnitId, error);
            } else {
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    /** Started, completed (the reward) once played, then closed. */
    public static void showRewardedVideo(String adUnitId) {
        // Plays whether or not a load succeeded, and always grants the reward; the SDK needs a
        // loaded video.
        StandInMoPub.post(() -> {
            listener.onRewardedVideoStarted(adUnitId);
            StandInMoPub.post(() -> {
                listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                listener.onRewardedVideoClosed(adUnitId);
            });
        });
    }
}
