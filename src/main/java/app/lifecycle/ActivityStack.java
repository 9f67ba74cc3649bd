/*
 * Doubly linked list of records with the most recently pushed one at head, plus an ArrayList
 * snapshot for index access. Any push or unlink sets dirty, and size and get rebuild the snapshot
 * only while it is dirty. Example: for A, B, C with A at head, getOrMoveFirst(C) unlinks C and
 * pushes it, giving C, A, B.
 */
package app.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

class ActivityStack {
    private ActivityRecord head;
    private List<ActivityRecord> items = new ArrayList<>();
    private boolean dirty = false;

    ActivityRecord findRecord(Activity target) {
        ActivityRecord result = null;
        ActivityRecord element;
        for (element = head; element != null; element = element.next) {
            if (element.getActivity() == target) {
                result = element;
                break;
            }
        }
        return result;
    }

    private void refreshSnapshot() {
        if (dirty) {
            dirty = false;
            items.clear();
            ActivityRecord current = head;
            while (current != null) {
                items.add(current);
                current = current.next;
            }
        }
    }

    int size() {
        refreshSnapshot();
        return items.size();
    }

    ActivityRecord get(int i) {
        refreshSnapshot();
        return items.get(i);
    }

    ActivityRecord getHead() {
        return head;
    }

    ActivityRecord getOrMoveFirst(Activity target) {
        ActivityRecord record = findRecord(target);
        // A record already at head stays put, and an unknown activity gives null without changing
        // the list.
        if (record != null && record != head) {
            unlink(record);
            pushFirst(record);
        }

        return record;
    }

    void pushFirst(ActivityRecord e) {
        if (null == head) {
            e.previous = null;
            e.next = null;
        } else {
            e.previous = null;
            e.next = head;
            head.previous = e;
        }
        head = e;
        dirty = true;
    }

    /**
     * Works for head, middle and tail; clearing the record's own links lets it be pushed again.
     */
    void unlink(ActivityRecord a) {
        if (a.previous != null) {
            a.previous.next = a.next;
        }
        if (a.next != null) {
            a.next.previous = a.previous;
        }
        if (head == a) {
            head = a.next;
        }
        a.previous = null;
        a.next = null;
        dirty = true;
    }
}
