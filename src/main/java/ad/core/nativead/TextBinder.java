/*
 * Binds text to a wrapped TextView and exposes that view through getView for native ad fields.
 */
package ad.core.nativead;

import android.view.View;
import android.widget.TextView;

final class TextBinder implements ViewBinder<CharSequence> {
    final TextView textView;

    TextBinder(TextView view) {
        this.textView = view;
    }

    @Override
    public final View getView() {
        return this.textView;
    }

    @Override
    public final void bind(CharSequence text) {
        // Null clears the text; other types throw ClassCastException.
        this.textView.setText(text);
    }
}
