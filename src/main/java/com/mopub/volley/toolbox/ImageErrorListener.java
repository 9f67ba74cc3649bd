/*
 * Volley error callback tied to one cache key when it is created, so each request gets its own
 * instance.
 */
package com.mopub.volley.toolbox;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

/**
 * Forwards a failed image request to ImageLoader.onGetImageError, together with the cache key the request was
 * made for.
 */
class ImageErrorListener implements Response.ErrorListener {
    final ImageLoader imageLoader;
    final String cacheKey;

    ImageErrorListener(ImageLoader imageLoader, String cacheKey) {
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override // com.mopub.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        this.imageLoader.onGetImageError(this.cacheKey, volleyError);
    }
}
