/*
 * Process-wide singleton that registers with the Application for activity lifecycle callbacks and
 * keeps an ActivityRecord for each activity it sees. init must run once before anything else,
 * since it creates the stack, the global dispatcher and the state listener table. For each
 * lifecycle step the tracker finds or attaches the record, then notifies the record's own
 * dispatcher if it has one, then the global dispatcher, then the one-shot listeners queued for the
 * new state. Attaching also swaps the window callback for a WindowCallbackWrapper, so input events
 * reach the same dispatchers.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifecycleTracker instance;
    /**
     * Global dispatcher, package-visible so WindowCallbackWrapper can send input events to it;
     * null until init runs.
     */
    CallbackDispatcher dispatcher;
    private int idCounter;
    private boolean initialized = false;
    private ActivityStack records;
    private LinkedList<StateListener>[] stateCallbacks;

    private ActivityLifecycleTracker() {

    }

    /**
     * Creates a record whose extras array has one slot per id issued so far: after three nextId
     * calls the record gets slots 0 to 2. The wrapper keeps the previous window callback as its
     * delegate, and the new record becomes head of the stack.
     */
    private ActivityRecord attach(Activity activity) {
        ActivityRecord record = new ActivityRecord(activity, idCounter);
        Window.Callback originalCallback = activity.getWindow().getCallback();
        WindowCallbackWrapper callbackWrapper = new WindowCallbackWrapper(originalCallback, record);
        activity.getWindow().setCallback(callbackWrapper);
        records.pushFirst(record);
        return record;
    }

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Moves an already tracked activity to the head of the stack, or attaches it if none is found,
     * so start and resume keep the head on the most recently started or resumed activity.
     */
    private ActivityRecord getOrAttach(Activity activity) {
        ActivityRecord record = records.getOrMoveFirst(activity);
        if (null == record) {
            record = attach(activity);
        }
        return record;
    }

    /**
     * Stores the new state first, then drains the listener list for that state; each listener is
     * removed before it runs, so it fires only once. A null list means nobody is waiting for this
     * state.
     */
    private void dispatchState(ActivityState state, ActivityRecord record) {
        record.state = state;

        LinkedList<StateListener> listeners = stateCallbacks[state.ordinal()];
        if (listeners != null) {
            while (listeners.size() > 0) {
                listeners.removeFirst().onCreated(record);
            }
        }
    }

    public ActivityRecord findRecord(Activity activity) {
        return records.findRecord(activity);
    }

    public int getCount() {
        return records.size();
    }

    /**
     * Index 0 is the head, the most recently attached or moved record.
     */
    public ActivityRecord getRecord(int index) {
        return records.get(index);
    }

    /**
     * Repeated calls return at once.
     */
    public void init(Context context) {
        if (initialized)
            return;

        initialized = true;
        records = new ActivityStack();
        dispatcher = new CallbackDispatcher();
        stateCallbacks = new LinkedList[ActivityState.values().length];
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Returns the current value and then increments, starting at 0, so any record attached
     * afterwards has an extras slot at the returned index.
     */
    public int nextId() {
        return idCounter++;
    }

    public ActivityRecord getTopRecord() {
        return records.getHead();
    }

    public void addCallback(ActivityEventListener callback) {
        dispatcher.addCallback(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityRecord record = attach(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onCreated(record);
        }

        dispatcher.onCreated(record);
        dispatchState(ActivityState.CREATED, record);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityRecord record = findRecord(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onDestroyed(record);
        }

        dispatcher.onDestroyed(record);
        dispatchState(ActivityState.DESTROYED, record);

        // Listeners run before the record is unlinked, so they can still find it in the stack.
        records.unlink(record);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityRecord record = findRecord(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onPaused(record);
        }

        dispatcher.onPaused(record);
        dispatchState(ActivityState.PAUSED, record);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityRecord record = getOrAttach(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onResumed(record);
        }

        dispatcher.onResumed(record);
        dispatchState(ActivityState.RESUMED, record);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityRecord record = findRecord(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onSaveInstanceState(record);
        }

        dispatcher.onSaveInstanceState(record);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityRecord record = getOrAttach(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onStarted(record);
        }

        this.dispatcher.onStarted(record);
        dispatchState(ActivityState.STARTED, record);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityRecord record = findRecord(activity);
        if (null != record.dispatcher) {
            record.dispatcher.onStopped(record);
        }

        dispatcher.onStopped(record);
        dispatchState(ActivityState.STOPPED, record);
    }

}
