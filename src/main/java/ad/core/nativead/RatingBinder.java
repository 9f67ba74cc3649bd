/*
 * Binds a rating value to a wrapped RatingBar and exposes that bar through getView.
 */
package ad.core.nativead;

import android.view.View;
import android.widget.RatingBar;

final class RatingBinder implements ViewBinder<Float> {
    final RatingBar ratingBar;

    RatingBinder(RatingBar bar) {
        this.ratingBar = bar;
    }

    @Override
    public final View getView() {
        return this.ratingBar;
    }

    @Override
    public final void bind(Float rating) {
        // A null rating shows zero stars instead of failing on unboxing.
        if (rating == null) {
            this.ratingBar.setRating(0);
        } else {
            this.ratingBar.setRating(rating);
        }
    }
}
