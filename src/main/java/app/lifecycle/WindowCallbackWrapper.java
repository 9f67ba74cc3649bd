/*
 * Sits between an activity's window and its original callback, forwarding every Window.Callback
 * method to the delegate. The five input dispatch methods add a fixed order around the delegate:
 * the record's own dispatcher Before hook, then the global Before hook, then the delegate, then
 * the record's After hook, then the global After hook. A true from a Before hook returns at once,
 * so neither the delegate nor any After hook sees the event. Focus changes go to the delegate
 * first and are then reported to both dispatchers.
 */
package app.lifecycle;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

// Wraps an activity's window callback so listeners see input events before and after the activity.
class WindowCallbackWrapper implements Window.Callback {
    /**
     * Record of the wrapped activity; its dispatcher may be null, and every hook checks for that.
     */
    private ActivityRecord record;
    /**
     * Callback the window held before wrapping; every method ends up here unless a Before hook
     * consumes the event.
     */
    private Window.Callback delegate;

    WindowCallbackWrapper(Window.Callback delegate, ActivityRecord record) {
        this.delegate = delegate;
        this.record = record;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The delegate sees the focus change before any listener is told of it.
        this.delegate.onWindowFocusChanged(hasFocus);
        if (null != this.record.dispatcher) {
            this.record.dispatcher.onWindowFocus(record, hasFocus);
        }
        // Relies on init having run, since the global dispatcher is created there.
        ActivityLifecycleTracker.getInstance().dispatcher.onWindowFocus(record, hasFocus);
    }

    /**
     * Callbacks without hooks pass straight through, keeping the activity's own behaviour.
     */
    @Override
    public boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override
    public void onContentChanged() {
        this.delegate.onContentChanged();
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return this.delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Example: no Before hook consumes the key, the delegate returns false and the global
        // onKeyEventAfter returns true, so the method returns true.
        boolean handled = false;
        if (null != this.record.dispatcher) {
            handled = this.record.dispatcher.onKeyEventBefore(this.record, event);
            if (handled) {
                return handled;
            }
        }

        handled = ActivityLifecycleTracker.getInstance().dispatcher.onKeyEventBefore(this.record, event);
        if (handled) {
            return handled;
        }

        // The delegate's result is kept, but the After hooks still run; they can turn false into
        // true but never true into false.
        handled = this.delegate.dispatchKeyEvent(event);

        // A true from the record's After hook returns early, so the global After hook is skipped.
        if (null != this.record.dispatcher) {
            if (this.record.dispatcher.onKeyEventAfter(this.record, event)) {
                return true;
            }
        }

        if (ActivityLifecycleTracker.getInstance().dispatcher.onKeyEventAfter(this.record, event)) {
            return true;
        }
        return handled;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        boolean handled = false;
        if (null != this.record.dispatcher) {
            handled = this.record.dispatcher.onTrackballBefore(this.record, ev);
            if (handled) {
                return handled;
            }
        }

        handled = ActivityLifecycleTracker.getInstance().dispatcher.onTrackballBefore(this.record, ev);
        if (handled) {
            return handled;
        }

        // Same order as dispatchKeyEvent: Before hooks, then the delegate, then the After hooks.
        handled = this.delegate.dispatchTrackballEvent(ev);

        if (null != this.record.dispatcher) {
            if (this.record.dispatcher.onTrackballAfter(this.record, ev)) {
                return true;
            }
        }

        if (ActivityLifecycleTracker.getInstance().dispatcher.onTrackballAfter(this.record, ev)) {
            return true;
        }
        return handled;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return this.delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        boolean handled = false;
        if (null != this.record.dispatcher) {
            handled = this.record.dispatcher.onKeyShortcut(this.record, event);
            if (handled) {
                return handled;
            }
        }

        handled = ActivityLifecycleTracker.getInstance().dispatcher.onKeyShortcut(this.record, event);
        if (handled) {
            return handled;
        }

        // Shortcut keys use onKeyShortcut as their Before hook and onKeyShortcutAfter after the
        // delegate.
        handled = this.delegate.dispatchKeyShortcutEvent(event);

        if (null != this.record.dispatcher) {
            if (this.record.dispatcher.onKeyShortcutAfter(this.record, event)) {
                return true;
            }
        }

        if (ActivityLifecycleTracker.getInstance().dispatcher.onKeyShortcutAfter(this.record, event)) {
            return true;
        }
        return handled;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        this.delegate.onActionModeFinished(mode);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        this.delegate.onActionModeStarted(mode);
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return this.delegate.onPreparePanel(featureId, v, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return this.delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        this.delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // A touch consumed by a Before hook never reaches the delegate, and so never reaches the
        // activity.
        if (null != this.record.dispatcher) {
            handled = this.record.dispatcher.onTouchBefore(this.record, ev);
            if (handled) {
                return handled;
            }
        }

        handled = ActivityLifecycleTracker.getInstance().dispatcher.onTouchBefore(this.record, ev);
        if (handled) {
            return handled;
        }

        handled = this.delegate.dispatchTouchEvent(ev);

        if (null != this.record.dispatcher) {
            if (this.record.dispatcher.onTouchAfter(this.record, ev)) {
                return true;
            }
        }

        // The global After hook runs even when the delegate already handled the touch.
        if (ActivityLifecycleTracker.getInstance().dispatcher.onTouchAfter(this.record, ev)) {
            return true;
        }
        return handled;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean handled = false;
        if (null != this.record.dispatcher) {
            handled = this.record.dispatcher.onGenericMotionBefore(this.record, event);
            if (handled) {
                return handled;
            }
        }

        handled = ActivityLifecycleTracker.getInstance().dispatcher.onGenericMotionBefore(this.record, event);
        if (handled) {
            return handled;
        }

        // Generic motion events take the same path as touch, through the generic motion hooks.
        handled = this.delegate.dispatchGenericMotionEvent(event);

        if (null != this.record.dispatcher) {
            if (this.record.dispatcher.onGenericMotionAfter(this.record, event)) {
                return true;
            }
        }

        if (ActivityLifecycleTracker.getInstance().dispatcher.onGenericMotionAfter(this.record, event)) {
            return true;
        }
        return handled;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu)
    {
        delegate.onPanelClosed(featureId, menu);
    }

    /**
     * The window calls this overload only on API 23 and later; TargetApi quiets lint and adds no
     * runtime check.
     */
    @Override
    @TargetApi(23)
    public boolean onSearchRequested(SearchEvent searchEvent)
    {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    @TargetApi(23)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type)
    {
        return delegate.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onAttachedToWindow()
    {
        delegate.onAttachedToWindow();
    }
    
}
