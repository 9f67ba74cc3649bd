/*
 * Calls back into Unity by object and method name with an empty argument; it serves as the reward
 * callback after a video ad is dismissed.
 */
package com.fentaria.BurningMan2;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

final class UnitySendMessageRunnable implements Runnable {
    final String gameObject;
    final String methodName;

    UnitySendMessageRunnable(String gameObject, String methodName) {
        this.gameObject = gameObject;
        this.methodName = methodName;
    }

    @Override
    public void run() {
        Log.d("GLog", "showVideo.rewarded");
        UnityPlayer.UnitySendMessage(this.gameObject, this.methodName, "");
    }
}
