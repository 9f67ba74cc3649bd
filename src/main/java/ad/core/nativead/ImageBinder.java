package ad.core.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

final class ImageBinder implements ViewBinder {
    final ImageView imageView;

    ImageBinder(ImageView view) {
        this.imageView = view;
    }

    @Override
    public final View getView() {
        return this.imageView;
    }

    @Override
    public final void bind(Object value) {
        // Value must be a Drawable; null clears the image, and other types throw
        // ClassCastException.
        Drawable image = (Drawable) value;
        this.imageView.setImageDrawable(image);
    }
}
