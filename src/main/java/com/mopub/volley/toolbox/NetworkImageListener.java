/*
 * Applies ImageLoader results to a NetworkImageView, with the view's error and default image
 * fields as fallbacks. When deferImmediate is set, a response delivered immediately is posted to
 * the view and replayed by DeferredImageResponse instead of being applied during the call.
 */
package com.mopub.volley.toolbox;

import com.mopub.volley.VolleyError;

class NetworkImageListener implements ImageLoader.ImageListener {
    final boolean deferImmediate;
    final NetworkImageView view;

    NetworkImageListener(NetworkImageView networkImageView, boolean deferImmediate) {
        this.view = networkImageView;
        this.deferImmediate = deferImmediate;
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onErrorResponse(VolleyError volleyError) {
        // A non-zero error image id takes precedence over the error bitmap. With neither set, the view is left
        // unchanged.
        if (this.view.errorImageId != 0) {
            this.view.setImageResource(this.view.errorImageId);
        } else if (this.view.errorImageBitmap != null) {
            this.view.setImageBitmap(this.view.errorImageBitmap);
        }
    }

    @Override // com.mopub.volley.toolbox.ImageLoader.ImageListener
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // An immediate response with deferral on is posted to the view's queue instead of applied
        // here. DeferredImageResponse then re-enters with isImmediate false.
        if (!isImmediate || !this.deferImmediate) {
            // A null bitmap falls back to the default image id, then to the default bitmap; with
            // neither set, the view keeps its current image.
            if (imageContainer.getBitmap() != null) {
                this.view.setImageBitmap(imageContainer.getBitmap());
            } else if (this.view.defaultImageId != 0) {
                this.view.setImageResource(this.view.defaultImageId);
            } else if (this.view.defaultImageBitmap != null) {
                this.view.setImageBitmap(this.view.defaultImageBitmap);
            }
        } else {
            // Example: an immediate response with deferral on is posted once, and the replay
            // passes false, so it takes the first branch.
            this.view.post(new DeferredImageResponse(this, imageContainer));
        }
    }
}
