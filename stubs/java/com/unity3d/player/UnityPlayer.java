package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Unity's player: a plain view that keeps what the activity hands it. Messages sent
 * to the game's scripts are logged and kept, for whatever plays Unity's part to read.
 */
public class UnityPlayer extends FrameLayout {
    /** The messages sent to Unity, each as "object.method(argument)". */
    public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();
    /** The events the activity passed to this player. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unlike Unity, which delivers this call to the named method of the named object in the
     * running scene, this stub only logs the message and appends it to MESSAGES.
     */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        String message = gameObject + "." + method + "(" + argument + ")";
        Log.i("Unity", "UnitySendMessage: " + message);
        MESSAGES.add(message);
    }

    public boolean injectEvent(InputEvent event) {
        events.add("input:" + event.getClass().getSimpleName());
        return true;
    }

    public void configurationChanged(Configuration configuration) {
        events.add("configurationChanged");
    }

    public void destroy() {
        events.add("destroy");
    }

    public void lowMemory() {
        events.add("lowMemory");
    }

    public void newIntent(Intent intent) {
        events.add("newIntent");
    }

    public void pause() {
        events.add("pause");
    }

    public void resume() {
        events.add("resume");
    }

    public void start() {
        events.add("start");
    }

    public void stop() {
        events.add("stop");
    }

    public void windowFocusChanged(boolean hasFocus) {
        events.add("windowFocusChanged:" + hasFocus);
    }
}
