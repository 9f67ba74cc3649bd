package com.mopub.volley.toolbox;

import android.widget.ImageView;

import com.mopub.volley.VolleyError;

/**
 * Puts a fixed error image and default image on one ImageView. A resource id of 0 means none, and
 * the view is left as it is.
 */
final class M_2 implements ImageLoader.ImageListener {
    final int c;
    final int a;
    final ImageView b;

    /**
     * Argument order differs from field order: the first id is the error image and the last is the
     * default.
     */
    M_2(int errorImageResId, ImageView imageView, int defaultImageResId) {
        this.a = errorImageResId;
        this.b = imageView;
        this.c = defaultImageResId;
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.a != 0) {
            this.b.setImageResource(this.a);
        }
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        if (imageContainer.getBitmap() != null) {
            this.b.setImageBitmap(imageContainer.getBitmap());
        } else if (this.c != 0) {
            this.b.setImageResource(this.c);
        }
    }
}
