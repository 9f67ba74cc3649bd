/*
 * Binds a drawable to a wrapped ImageView and returns that view from getView, so native ad code
 * can fill image fields through ViewBinder.
 */
package ad.core.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

final class ImageBinder implements ViewBinder<Drawable> {
    final ImageView imageView;

    ImageBinder(ImageView view) {
        this.imageView = view;
    }

    @Override
    public final View getView() {
        return this.imageView;
    }

    @Override
    public final void bind(Drawable image) {
        // Null clears the image; other types throw ClassCastException.
        this.imageView.setImageDrawable(image);
    }
}
