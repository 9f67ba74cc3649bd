/*
 * Registers native ad renderers on a MoPubNative. getRendererFlags chooses which renderers to add,
 * and subclasses fill in the layout and view ids through bindStaticViews and bindVideoViews.
 * attachNative turns those ids into MoPub view binders and registers one renderer per chosen type.
 */
package app.ads.mopub;

import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

/**
 * Mopub 广告加载帮助
 */

public abstract class NativeAdRendererBase extends NativeAdLoader {
    // bit 1: static renderer, bit 2: video renderer
    protected int getRendererFlags(MoPubNative moPubNative) {
        // 3 sets both bits, so by default a static and a video renderer are both registered. A
        // subclass returning 1 or 2 gets only one of them, and 0 gets none.
        return 3;
    }

    protected abstract void bindStaticViews(MoPubNative moPubNative,
                                            NativeViewIds ids);

    protected abstract void bindVideoViews(MoPubNative moPubNative,
                                           MediaViewIds ids);

    @Override
    public void attachNative(MoPubNative moPubNative) {
        int flags = getRendererFlags(moPubNative);
        // The two bit tests are independent. With flags 3 the static renderer is registered first
        // and the video renderer second.
        if ((flags & 1) == 1) {
            // The ids object starts unset and must be filled by the subclass before the builder
            // reads its fields.
            NativeViewIds ids = new NativeViewIds();
            bindStaticViews(moPubNative, ids);
            ViewBinder binder = new ViewBinder.Builder(ids.layoutId)
                .titleId(ids.titleId)
                .textId(ids.textId)
                .mainImageId(ids.mainImageId)
                .iconImageId(ids.iconImageId)
                .callToActionId(ids.callToActionId)
                .privacyInformationIconImageId(
                        ids.privacyInformationIconImageId)
                .sponsoredTextId(ids.sponsoredTextId)
                .build();

            moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(binder));

        }
        if ((flags & 2) == 2) {
            MediaViewIds ids = new MediaViewIds();
            bindVideoViews(moPubNative, ids);
            // The video binder takes a media layout id where the static binder takes a main image
            // id. The other view ids are bound the same way.
            MediaViewBinder binder = new MediaViewBinder.Builder(ids.layoutId)
                .titleId(ids.titleId)
                .textId(ids.textId)
                .mediaLayoutId(ids.mediaLayoutId)
                .iconImageId(ids.iconImageId)
                .callToActionId(ids.callToActionId)
                .privacyInformationIconImageId(
                        ids.privacyInformationIconImageId)
                .sponsoredTextId(ids.sponsoredTextId)
                .build();
            moPubNative.registerAdRenderer(new MoPubVideoNativeAdRenderer(binder));
        }
    }
}
