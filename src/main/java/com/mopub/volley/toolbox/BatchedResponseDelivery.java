/*
 * When run, delivers every batch waiting in ImageLoader.batchedResponses, then empties that map
 * and sets batchRunnable back to null.
 */
package com.mopub.volley.toolbox;

/**
 * Delivers each batch's result to its waiting containers. A batch with an error sends that error
 * to all of them instead of a bitmap.
 */
class BatchedResponseDelivery implements Runnable {
    final ImageLoader imageLoader;

    BatchedResponseDelivery(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void run() {
        for (ImageLoader.BatchedImageRequest batchedRequest : this.imageLoader.batchedResponses.values()) {
            for (ImageLoader.ImageContainer imageContainer : batchedRequest.containers) {
                // Containers with no listener receive nothing.
                if (imageContainer.listener != null) {
                    if (batchedRequest.getError() == null) {
                        // The bitmap is stored on the container before the listener runs, so
                        // getBitmap inside onResponse already returns it.
                        imageContainer.bitmap = batchedRequest.responseBitmap;
                        // false tells listeners such as NetworkImageListener to apply the result
                        // at once instead of posting it again.
                        imageContainer.listener.onResponse(imageContainer, false);
                    } else {
                        imageContainer.listener.onErrorResponse(batchedRequest.getError());
                    }
                }
            }
        }
        // Emptied after the loop, so a batch delivered here is not delivered again by a later run.
        this.imageLoader.batchedResponses.clear();
        this.imageLoader.batchRunnable = null;
    }
}
