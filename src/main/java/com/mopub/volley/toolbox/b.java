package com.mopub.volley.toolbox;

/**
 * Delivers each batch's result to its waiting containers. A batch with an error sends that error
 * to all of them instead of a bitmap.
 */
class b implements Runnable {
    final ImageLoader a;

    b(ImageLoader imageLoader) {
        this.a = imageLoader;
    }

    @Override
    public void run() {
        for (ImageLoader.m batchedRequest : this.a.e.values()) {
            for (ImageLoader.ImageContainer imageContainer : batchedRequest.d) {
                // Containers with a null b receive nothing.
                if (imageContainer.b != null) {
                    if (batchedRequest.getError() == null) {
                        imageContainer.a = batchedRequest.b;
                        imageContainer.b.onResponse(imageContainer, false);
                    } else {
                        imageContainer.b.onErrorResponse(batchedRequest.getError());
                    }
                }
            }
        }
        this.a.e.clear();
        this.a.g = null;
    }
}
