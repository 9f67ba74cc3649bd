package com.mopub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/** Stand-in for the MoPub SDK. */
public class ImageLoader {
    /** Requests in flight, by cache key. */
    final Map<String, m> inFlight = new HashMap<>();
    /** Finished requests waiting for their batched delivery (run by b). */
    final Map<String, m> e = new HashMap<>();
    Runnable g;

    /** A request got its bitmap. */
    void B(String cacheKey, Bitmap bitmap) {
        m request = inFlight.remove(cacheKey);
        if (request != null) {
            request.b = bitmap;
            batch(cacheKey, request);
        }
    }

    /** A request failed. */
    void j(String cacheKey, VolleyError error) {
        m request = inFlight.remove(cacheKey);
        if (request != null) {
            request.error = error;
            batch(cacheKey, request);
        }
    }

    private void batch(String cacheKey, m request) {
        e.put(cacheKey, request);
        if (g == null) {
            g = new b(this);
            new Handler(Looper.getMainLooper()).post(g);
        }
    }

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        void onResponse(ImageContainer container, boolean isImmediate);
    }

    public class ImageContainer {
        Bitmap a;
        ImageListener b;

        public Bitmap getBitmap() {
            return a;
        }
    }

    /** One request and the containers waiting for it. */
    class m {
        Bitmap b;
        VolleyError error;
        final LinkedList<ImageContainer> d = new LinkedList<>();

        VolleyError getError() {
            return error;
        }
    }
}
