package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the MoPub SDK. */
public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd ad, ViewBinder binder) {
        // Renders no ad: it reuses the given view or makes an empty one.
        return convertView != null ? convertView : new View(context);
    }
}
