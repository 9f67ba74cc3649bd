package com.facebook.ads;

/** Stand-in for Facebook Audience Network. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
