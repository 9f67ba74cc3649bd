/*
 * One tracker per app key for the whole run; the context is ignored, and every event is logged and
 * kept.
 */
package app.stats.event;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics SDK: one tracker per app key, which logs and keeps the events it is
 * given.
 */
public class EventTracker {
    private static final Map<String, EventTracker> TRACKERS = new ConcurrentHashMap<>();

    /** The events logged, each as "name" or "name=value", and "resume" for each session resume. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final String appKey;

    private EventTracker(String appKey) {
        this.appKey = appKey;
    }

    public static EventTracker getInstance(Context context, String appKey) {
        return TRACKERS.computeIfAbsent(appKey, EventTracker::new);
    }

    public void onResume() {
        record("resume");
    }

    public void logEvent(String name) {
        record(name);
    }

    public void logEventValue(String name, String value) {
        record(name + "=" + value);
    }

    private void record(String event) {
        Log.i("EventTracker", appKey + ": " + event);
        events.add(event);
    }
}
