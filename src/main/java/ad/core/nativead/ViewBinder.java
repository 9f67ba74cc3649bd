/*
 * Contract that pairs a view with a bind step filling it from one data value.
 */
package ad.core.nativead;

import android.view.View;

/**
 * Pairs a view with how one value of type T is shown in it.
 */
public interface ViewBinder<T> {
    View getView();
    void bind(T data);
}
