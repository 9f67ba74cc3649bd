package com.mopub.volley.toolbox;

import com.mopub.volley.VolleyError;

class X implements ImageLoader.ImageListener {
    final boolean a;
    final NetworkImageView b;

    X(NetworkImageView networkImageView, boolean deferImmediate) {
        this.b = networkImageView;
        this.a = deferImmediate;
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onErrorResponse(VolleyError volleyError) {
        // A non-zero d takes precedence over the bitmap e. With neither set, the view is left
        // unchanged.
        if (this.b.d != 0) {
            this.b.setImageResource(this.b.d);
        } else if (this.b.e != null) {
            this.b.setImageBitmap(this.b.e);
        }
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // An immediate response with deferral on is posted to the view's queue instead of applied
        // here. d then re-enters with isImmediate false.
        if (!isImmediate || !this.a) {
            if (imageContainer.getBitmap() != null) {
                this.b.setImageBitmap(imageContainer.getBitmap());
            } else if (this.b.b != 0) {
                this.b.setImageResource(this.b.b);
            } else if (this.b.c != null) {
                this.b.setImageBitmap(this.b.c);
            }
        } else {
            this.b.post(new d(this, imageContainer));
        }
    }
}
