/*
 * Runnable that replays one image response to a NetworkImageListener when the view that received
 * the post runs it.
 */
package com.mopub.volley.toolbox;

class DeferredImageResponse implements Runnable {
    final ImageLoader.ImageContainer imageContainer;
    final NetworkImageListener listener;

    DeferredImageResponse(NetworkImageListener listener, ImageLoader.ImageContainer imageContainer) {
        this.listener = listener;
        this.imageContainer = imageContainer;
    }

    @Override
    public final void run() {
        // Passing false makes NetworkImageListener apply the result directly instead of posting it again.
        this.listener.onResponse(this.imageContainer, false);
    }
}
