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
    final Map<String, BatchedImageRequest> inFlight = new HashMap<>();
    /** Finished requests waiting for their batched delivery (run by BatchedResponseDelivery). */
    final Map<String, BatchedImageRequest> batchedResponses = new HashMap<>();
    Runnable batchRunnable;

    /** A request got its bitmap. */
    void onGetImageSuccess(String cacheKey, Bitmap bitmap) {
        BatchedImageRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.responseBitmap = bitmap;
            batch(cacheKey, request);
        }
    }

    /** A request failed. */
    void onGetImageError(String cacheKey, VolleyError error) {
        BatchedImageRequest request = inFlight.remove(cacheKey);
        if (request != null) {
            request.error = error;
            batch(cacheKey, request);
        }
    }

    private void batch(String cacheKey, BatchedImageRequest request) {
        batchedResponses.put(cacheKey, request);
        if (batchRunnable == null) {
            batchRunnable = new BatchedResponseDelivery(this);
            // Posted at once, where Volley's ImageLoader waits its batch delay before delivering.
            new Handler(Looper.getMainLooper()).post(batchRunnable);
        }
    }

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        void onResponse(ImageContainer container, boolean isImmediate);
    }

    public class ImageContainer {
        Bitmap bitmap;
        ImageListener listener;

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /** One request and the containers waiting for it. */
    class BatchedImageRequest {
        Bitmap responseBitmap;
        VolleyError error;
        final LinkedList<ImageContainer> containers = new LinkedList<>();

        VolleyError getError() {
            return error;
        }
    }
}
