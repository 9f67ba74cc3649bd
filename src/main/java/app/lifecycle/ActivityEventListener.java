/*
 * Contract for observers of activity lifecycle and window input. Void hooks report lifecycle steps
 * and focus changes. The boolean input hooks come in Before and After pairs: Before runs ahead of
 * the activity, and returning true consumes the event; After runs once the activity has handled
 * it, and returning true reports the event handled.
 */
package app.lifecycle;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface ActivityEventListener {
    void onDestroyed(ActivityRecord record);

    boolean onKeyShortcutAfter(ActivityRecord record, KeyEvent event);

    boolean onTouchBefore(ActivityRecord record, MotionEvent ev);

    void onStopped(ActivityRecord record);

    boolean onKeyEventBefore(ActivityRecord record, KeyEvent event);

    boolean onGenericMotionBefore(ActivityRecord record, MotionEvent event);

    void onPaused(ActivityRecord record);

    boolean onTrackballAfter(ActivityRecord record, MotionEvent ev);

    void onSaveInstanceState(ActivityRecord record);

    void onCreated(ActivityRecord record);

    void onWindowFocus(ActivityRecord record, boolean hasFocus);

    boolean onKeyShortcut(ActivityRecord record, KeyEvent event);

    boolean onTouchAfter(ActivityRecord record, MotionEvent ev);

    void onStarted(ActivityRecord record);

    boolean onKeyEventAfter(ActivityRecord record, KeyEvent event);

    boolean onTrackballBefore(ActivityRecord record, MotionEvent ev);

    void onResumed(ActivityRecord record);

    boolean onGenericMotionAfter(ActivityRecord record, MotionEvent event);
}
