package ad.core.nativead;

import android.view.View;
import android.widget.TextView;

final class TextBinder implements ViewBinder {
    final TextView textView;

    TextBinder(TextView view) {
        this.textView = view;
    }

    @Override
    public final View getView() {
        return this.textView;
    }

    @Override
    public final void bind(Object value) {
        // Value must be a CharSequence or null; other types throw ClassCastException.
        CharSequence text = (CharSequence) value;
        this.textView.setText(text);
    }
}
