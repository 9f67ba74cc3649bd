/*
 * Factory methods that wrap a TextView, RatingBar or ImageView in the matching ViewBinder, so
 * callers use the public interface while the binder classes stay package-private.
 */
package ad.core.nativead;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewBinders {
    public static ViewBinder<CharSequence> forTextView(TextView textView) {
        return new TextBinder(textView);
    }

    public static ViewBinder<Float> forRatingBar(RatingBar ratingBar) {
        return new RatingBinder(ratingBar);
    }

    public static ViewBinder<Drawable> forImageView(ImageView view) {
        return new ImageBinder(view);
    }
}
