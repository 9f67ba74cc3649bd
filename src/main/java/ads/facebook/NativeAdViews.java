/*
 * Mutable holder that a renderer's configure fills with the views of one native ad layout. The
 * text and rating slots are ViewBinders, so bindAdViews can push values into them without knowing
 * the concrete view type.
 */
package ads.facebook;

import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ad.core.nativead.ViewBinder;

public class NativeAdViews {

    public View root;
    public NativeAdLayout adLayout;
    public ImageView iconView;
    public ViewBinder<CharSequence> titleView;
    public ViewBinder<CharSequence> bodyView;
    public MediaView mediaView;
    public ImageView coverImageView;
    public ViewBinder<Float> ratingView;
    public ViewBinder<CharSequence> callToActionView;
}
