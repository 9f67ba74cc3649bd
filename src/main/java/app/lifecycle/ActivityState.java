/*
 * Lifecycle states; each ordinal indexes the tracker's one-shot listener lists.
 */
package app.lifecycle;

public enum ActivityState {
    NONE, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
}
