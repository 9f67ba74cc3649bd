/*
 * Fans each ActivityEventListener hook out to its registered listeners in the order they were
 * added. Void hooks call every listener. Boolean hooks stop at the first listener that returns
 * true and return that result, or return false when none does or the list is empty. Each hook
 * raises depth for the length of its loop, and listeners added meanwhile are queued and attached
 * only when the outermost dispatch ends, so the list is never changed while it is being iterated.
 */
package app.lifecycle;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.LinkedList;

class CallbackDispatcher implements ActivityEventListener {
    /**
     * Registration order is call order, and there is no duplicate check, so a listener added twice
     * is called twice.
     */
    private LinkedList<ActivityEventListener> callbacks = new LinkedList<>();
    /**
     * Number of dispatch loops now running, including a dispatch a listener triggers from inside
     * its own hook.
     */
    private int depth;
    /**
     * Work held back until depth returns to zero, run in the order it was queued.
     */
    private LinkedList<Runnable> pendingTasks = new LinkedList<>();

    /**
     * Depth drops to zero before the queue drains, so the addCallback call in each queued
     * DeferredCallback sees no running dispatch and adds its listener directly. Nested dispatches
     * only decrement; the queue waits for the outermost one.
     */
    private void endDispatch() {
        if (depth > 0) {
            depth--;
            if (depth == 0) {
                while (pendingTasks.size() > 0) {
                    pendingTasks.removeFirst().run();
                }
            }
        }
    }

    @Override
    public void onDestroyed(ActivityRecord record) {
        // Raised before the loop so a listener registered from inside onDestroyed is deferred
        // instead of modifying callbacks mid-iteration.
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onDestroyed(record);
        }
        endDispatch();
    }

    @Override
    public boolean onKeyShortcutAfter(ActivityRecord record, KeyEvent event) {
        // Example: with listeners L1, L2 and L3, where L2 returns true, L3 is never called and the
        // method returns true.
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onKeyShortcutAfter(record, event);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public boolean onTouchBefore(ActivityRecord record, MotionEvent ev) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onTouchBefore(record, ev);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public void onStopped(ActivityRecord record) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onStopped(record);
        }
        endDispatch();
    }

    @Override
    public boolean onKeyEventBefore(ActivityRecord record, KeyEvent event) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onKeyEventBefore(record, event);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public boolean onGenericMotionBefore(ActivityRecord record, MotionEvent event) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onGenericMotionBefore(record, event);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public void onPaused(ActivityRecord record) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onPaused(record);
        }
        endDispatch();
    }

    @Override
    public boolean onTrackballAfter(ActivityRecord record, MotionEvent ev) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onTrackballAfter(record, ev);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public void onSaveInstanceState(ActivityRecord record) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onSaveInstanceState(record);
        }
        endDispatch();
    }

    @Override
    public void onCreated(ActivityRecord record) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onCreated(record);
        }
        endDispatch();
    }

    /**
     * Focus changes reach all listeners; there is no result to stop on.
     */
    @Override
    public void onWindowFocus(ActivityRecord record, boolean hasFocus) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onWindowFocus(record, hasFocus);
        }
        endDispatch();
    }

    @Override
    public boolean onKeyShortcut(ActivityRecord record, KeyEvent event) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onKeyShortcut(record, event);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public boolean onTouchAfter(ActivityRecord record, MotionEvent ev) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onTouchAfter(record, ev);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public void onStarted(ActivityRecord record) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onStarted(record);
        }
        endDispatch();
    }

    void addCallback(ActivityEventListener callback) {
        if (null == callback) {
            // Null is rejected at once rather than failing later inside a dispatch loop.
            throw new IllegalArgumentException("callback is null.");
        }

        // While a dispatch is running, the listener is added once it has finished.
        if (depth > 0) {
            // A listener added here misses the event in progress and gets only later ones.
            pendingTasks.add(new DeferredCallback(this, callback));
        } else {
            callbacks.add(callback);
        }
    }

    @Override
    public boolean onKeyEventAfter(ActivityRecord record, KeyEvent event) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onKeyEventAfter(record, event);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public boolean onTrackballBefore(ActivityRecord record, MotionEvent ev) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onTrackballBefore(record, ev);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }

    @Override
    public void onResumed(ActivityRecord record) {
        depth++;
        for (ActivityEventListener listener : callbacks) {
            listener.onResumed(record);
        }
        endDispatch();
    }

    @Override
    public boolean onGenericMotionAfter(ActivityRecord record, MotionEvent event) {
        boolean handled = false;
        depth++;
        for (ActivityEventListener listener : callbacks) {
            handled = listener.onGenericMotionAfter(record, event);
            if (handled) {
                break;
            }
        }
        endDispatch();
        return handled;
    }
}
