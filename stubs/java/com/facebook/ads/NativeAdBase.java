package com.facebook.ads;

import android.view.View;

/** Stand-in for Facebook Audience Network. */
public abstract class NativeAdBase implements Ad {
    public abstract String getAdBodyText();

    public abstract String getAdHeadline();

    public abstract String getAdCallToAction();

    public abstract Rating getAdStarRating();

    public interface Rating {
        double getValue();
    }

    public enum NativeComponentTag {
        AD_ICON, AD_BODY, AD_TITLE, AD_MEDIA, AD_CALL_TO_ACTION, AD_COVER_IMAGE;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) {
                view.setTag(tag);
            }
        }
    }
}
