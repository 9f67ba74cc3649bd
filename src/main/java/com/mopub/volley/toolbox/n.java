package com.mopub.volley.toolbox;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

/**
 * Forwards a failed image request to ImageLoader.j, together with the cache key the request was
 * made for.
 */
class n implements Response.ErrorListener {
    final ImageLoader b;
    final String a;

    n(ImageLoader imageLoader, String cacheKey) {
        this.b = imageLoader;
        this.a = cacheKey;
    }

    @Override // com.mopub.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        this.b.j(this.a, volleyError);
    }
}
