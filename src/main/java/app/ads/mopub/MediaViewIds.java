/*
 * Plain mutable id holder whose fields stay 0 until set; it carries mediaLayoutId where
 * NativeViewIds carries mainImageId.
 */
package app.ads.mopub;

/**
 * The layout and view ids handed to MoPub's MediaViewBinder for a video native ad.
 */
public class MediaViewIds {
    public int layoutId;
    public int titleId;
    public int textId;
    public int mediaLayoutId;
    public int iconImageId;
    public int callToActionId;
    public int privacyInformationIconImageId;
    public int sponsoredTextId;
}
