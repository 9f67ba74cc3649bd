package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Response;

/**
 * Hands a loaded bitmap to ImageLoader.B, together with the cache key of its request.
 */
class v implements Response.Listener<Bitmap> {
    final ImageLoader b;
    final String a;

    v(ImageLoader imageLoader, String cacheKey) {
        this.b = imageLoader;
        this.a = cacheKey;
    }

    @Override // com.mopub.volley.Response.Listener
    public final void onResponse(Bitmap bitmap) {
        this.b.B(this.a, bitmap);
    }
}
