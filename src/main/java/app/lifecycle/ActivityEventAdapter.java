/*
 * Gives every hook of ActivityEventListener a no-op body, so subclasses override only the hooks
 * they need. Each input hook returns false, so the event is not consumed and passes on to later
 * listeners and to the activity. The class stays abstract and leaves out onPaused and onResumed,
 * so every subclass must still implement those two.
 */
package app.lifecycle;

import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class ActivityEventAdapter implements ActivityEventListener {
    @Override
    public void onDestroyed(ActivityRecord record) {

    }

    @Override
    public boolean onKeyShortcutAfter(ActivityRecord record, KeyEvent event) {
        // Returning false lets CallbackDispatcher keep asking later listeners; true would stop the
        // chain and, in a Before hook, keep the event from the activity.
        return false;
    }

    @Override
    public boolean onTouchBefore(ActivityRecord record, MotionEvent ev) {
        return false;
    }

    @Override
    public void onStopped(ActivityRecord record) {

    }

    @Override
    public boolean onKeyEventBefore(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onGenericMotionBefore(ActivityRecord record, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTrackballAfter(ActivityRecord record, MotionEvent ev) {
        return false;
    }

    @Override
    public void onSaveInstanceState(ActivityRecord record) {

    }

    @Override
    public void onCreated(ActivityRecord record) {

    }

    @Override
    public void onWindowFocus(ActivityRecord record, boolean hasFocus) {

    }

    @Override
    public boolean onKeyShortcut(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchAfter(ActivityRecord record, MotionEvent ev) {
        return false;
    }

    @Override
    public void onStarted(ActivityRecord record) {

    }

    @Override
    public boolean onKeyEventAfter(ActivityRecord record, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTrackballBefore(ActivityRecord record, MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onGenericMotionAfter(ActivityRecord record, MotionEvent event) {
        return false;
    }
}
