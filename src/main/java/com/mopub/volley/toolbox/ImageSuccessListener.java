/*
 * Success counterpart of ImageErrorListener; each request gets its own instance carrying its cache
 * key.
 */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Response;

/**
 * Hands a loaded bitmap to ImageLoader.onGetImageSuccess, together with the cache key of its request.
 */
class ImageSuccessListener implements Response.Listener<Bitmap> {
    final ImageLoader imageLoader;
    final String cacheKey;

    ImageSuccessListener(ImageLoader imageLoader, String cacheKey) {
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override // com.mopub.volley.Response.Listener
    public final void onResponse(Bitmap bitmap) {
        this.imageLoader.onGetImageSuccess(this.cacheKey, bitmap);
    }
}
