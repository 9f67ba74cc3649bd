/*
 * Per-activity entry holding its lifecycle state, an optional dispatcher, an indexed extras array
 * and the links ActivityStack uses. extras is null when the given count is zero or less, so
 * getExtra and setExtra then fail.
 */
package app.lifecycle;

import android.app.Activity;

public class ActivityRecord {
    private Activity activity;
    private Object[] extras;
    CallbackDispatcher dispatcher;
    ActivityState state = ActivityState.NONE;
    ActivityRecord previous;
    ActivityRecord next;

    ActivityRecord(Activity activity, int maxExtras) {
        this.activity = activity;
        if (maxExtras > 0) {
            this.extras = new Object[maxExtras];
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public <T> T getExtra(int index) {
        return (T)this.extras[index];
    }

    public ActivityState getState() {
        return state;
    }

    public void setExtra(int index, Object value) {
        this.extras[index] = value;
    }
}
