/*
 * ImageLoader listener for a plain ImageView with no deferral: both callbacks change the view at
 * once, and isImmediate is ignored.
 */
package com.mopub.volley.toolbox;

import android.widget.ImageView;

import com.mopub.volley.VolleyError;

/**
 * Puts a fixed error image and default image on one ImageView. A resource id of 0 means none, and
 * the view is left as it is.
 */
final class ViewImageListener implements ImageLoader.ImageListener {
    final int defaultImageResId;
    final int errorImageResId;
    final ImageView view;

    /**
     * Argument order differs from field order: the first id is the error image and the last is the
     * default.
     */
    ViewImageListener(int errorImageResId, ImageView imageView, int defaultImageResId) {
        this.errorImageResId = errorImageResId;
        this.view = imageView;
        this.defaultImageResId = defaultImageResId;
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.errorImageResId != 0) {
            this.view.setImageResource(this.errorImageResId);
        }
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // A loaded bitmap wins; otherwise the default id applies when it is non-zero, so a null
        // bitmap with a default of 0 leaves the view as it is.
        if (imageContainer.getBitmap() != null) {
            this.view.setImageBitmap(imageContainer.getBitmap());
        } else if (this.defaultImageResId != 0) {
            this.view.setImageResource(this.defaultImageResId);
        }
    }
}
