package com.mopub.volley.toolbox;

class d implements Runnable {
    final ImageLoader.ImageContainer a;
    final X b;

    d(X listener, ImageLoader.ImageContainer imageContainer) {
        this.b = listener;
        this.a = imageContainer;
    }

    @Override
    public final void run() {
        // Passing false makes X apply the result directly instead of posting it again.
        this.b.onResponse(this.a, false);
    }
}
