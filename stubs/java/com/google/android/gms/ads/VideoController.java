package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (the members the app code uses). */
public abstract class VideoController {
    /**
     * Abstract here; the SDK's VideoController is a concrete class.
     */
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract float getAspectRatio();

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
