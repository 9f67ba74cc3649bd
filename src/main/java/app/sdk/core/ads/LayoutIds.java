/*
 * Compile-time constants, so any code that uses them gets the value 0 built in.
 */
package app.sdk.core.ads;

/**
 * Layouts for MoPub's native ads. None ships: no native ad unit is built, so these stay 0, the
 * "no layout" value that MoPubNativeListener also hands to MoPub's ViewBinder.
 */
public final class LayoutIds {
    public static final int zenletia_mopub_native_ad_list_item = 0;

    public static final int zenletia_mopub_video_ad_list_item = 0;
}
