/*
 * Plain mutable id holder whose fields stay 0 until set; it differs from MediaViewIds only in
 * carrying mainImageId where that class carries mediaLayoutId.
 */
package app.ads.mopub;

/**
 * The layout and view ids handed to MoPub's ViewBinder for a static native ad.
 */
public class NativeViewIds {
    public int layoutId;
    public int titleId;
    public int textId;
    public int mainImageId;
    public int iconImageId;
    public int callToActionId;
    public int privacyInformationIconImageId;
    public int sponsoredTextId;
}
