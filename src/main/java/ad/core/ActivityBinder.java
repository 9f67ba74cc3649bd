/*
 * Binds ad units to one Activity. The constructor looks up the Activity's lifecycle record and
 * fails fast if there is none. The lifecycle hooks start every registered AdUnit on resume, stop
 * each on pause and destroy each on destroy. The shared Handler carries the delayed timeout and
 * dispatch tasks of groups and pool items. Once onDestroy clears it, getHandler returns null and
 * those schedulers skip posting.
 */
package ad.core;

import android.app.Activity;
import android.os.Handler;

import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityRecord;
import app.lifecycle.ActivityState;

import java.util.LinkedList;
import java.util.List;

public abstract class ActivityBinder {
    /**
     * ad unit
     */
    private List<AdUnit> listeners;
    private ActivityRecord activityInfo;
    private Activity activity;
    private Handler handler;

    public ActivityBinder(Activity activity) {
        // The Activity must already be tracked, otherwise construction throws, so a binder can
        // only be created for a recorded Activity.
        activityInfo = ActivityLifecycleTracker.getInstance().findRecord(activity);
        if (activityInfo == null) {
            throw new IllegalStateException("Can't found activity ExtInfo.");
        }
        this.activity = activity;
        // Handler() binds to the Looper of the constructing thread, so the binder must be created
        // on a thread that has one.
        this.handler = new Handler();
    }

    final boolean isResumed() {
        return activityInfo.getState() == ActivityState.RESUMED;
    }

    final Handler getHandler() {
        return handler;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 当前的activity onDestroyed 事件。
     */
    protected void onDestroy() {

        //noinspection Convert2streamapi
        if (this.listeners != null) {
            for (AdUnit component : this.listeners) {
                component.destroy();
            }
        }

        if (handler != null) {
            // Passing null removes every pending callback and message, so queued timeout and
            // dispatch tasks are dropped before the handler is nulled.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 当前Activity session 恢复时的事件。onActivityResumed()
     */
    protected void onResume() {
        if (listeners != null) {
            for (AdUnit adUnit : listeners) {
                adUnit.start();
            }
        }
    }

    /**
     * 当前Activty session 暂停事件。onActivityPasued()
     */
    protected void onPause() {
        if (listeners != null) {
            for (AdUnit adUnit : listeners) {
                adUnit.stop();
            }
        }
    }

    final void addListener(AdUnit adUnit) {
        // The list is created lazily, so the lifecycle hooks treat a null list as having no units.
        if (this.listeners == null) {
            this.listeners = new LinkedList<>();
        }
        this.listeners.add(adUnit);
    }


}
