/*
 * One-shot hook the tracker calls with a record entering whichever state it was queued for.
 */
package app.lifecycle;

public interface StateListener {
    void onCreated(ActivityRecord record);
}
