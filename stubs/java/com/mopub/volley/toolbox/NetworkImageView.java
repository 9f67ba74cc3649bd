package com.mopub.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for the MoPub SDK. */
public class NetworkImageView extends ImageView {
    /** Default image: resource and bitmap; error image: resource and bitmap. */
    int defaultImageId;
    Bitmap defaultImageBitmap;
    int errorImageId;
    Bitmap errorImageBitmap;

    public NetworkImageView(Context context) {
        super(context);
    }
}
