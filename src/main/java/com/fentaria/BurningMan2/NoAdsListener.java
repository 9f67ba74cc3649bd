/*
 * Passes a completed no-ads purchase from the SDK on to the running Unity game as a message.
 */
package com.fentaria.BurningMan2;

import android.util.Log;

import com.zenletia.game.sdk.NoAdsSuccessListener;
import com.unity3d.player.UnityPlayer;

class NoAdsListener implements NoAdsSuccessListener {
    final UnityPlayerActivity activity;

    NoAdsListener(UnityPlayerActivity unityPlayerActivity) {
        this.activity = unityPlayerActivity;
    }

    @Override
    public void onBuyNoAdsSuccess() {
        Log.d("GLog", "onBuyNoAdsSuccess");
        // Reached through SdkActivityHelper whenever NoAdsManager notifies its listeners.
        UnityPlayer.UnitySendMessage("ASSDK", "showTip", "");
    }
}
