/*
 * Builds the view for a loaded native ad in a fixed order. A subclass fills a fresh NativeAdViews
 * in configure, and createView then checks that the root, ad layout and icon are set. bindAdViews
 * tags each present view with its SDK component tag and fills in text and rating from the ad.
 * Last, the ad is registered for interaction with the SDK. Subclasses supply only the view wiring,
 * while binding and registration happen here.
 */
package ads.facebook;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultNativeAdRenderer extends NativeAdRenderer {

    @Override
    public View createView(FacebookNativeAd ad){

        // A fresh holder is made on each call, and only what configure puts into it is checked,
        // bound and registered.
        NativeAdViews views = new NativeAdViews();
        configure(ad,views);

        // root, adLayout and iconView are required and a null one throws IllegalArgumentException.
        // Every other field may stay null, and bindAdViews then skips it.
        if(views.root == null){
            throw new IllegalArgumentException("FacebookNativeAttrs.root is null");
        }else if(views.adLayout == null){
            throw new IllegalArgumentException("FacebookNativeAttrs.adLayout is null");
        }else if(views.iconView == null){
            throw new IllegalArgumentException("FacebookNativeAttrs.icon is null");
        }
        bindAdViews(ad,views);

        NativeAd nativeAd = ad.getNativeAd();

        // Only the call-to-action view, when present, is made clickable. Without one, an empty
        // list is passed.
        List<View> clickableViews = new ArrayList<>();
        if(views.callToActionView != null){
            clickableViews.add(views.callToActionView.getView());
        }
        // This runs after bindAdViews, so the registered views already carry their component tags
        // and bound text. mediaView may still be null here.
        nativeAd.registerViewForInteraction(views.root,views.mediaView,views.iconView,clickableViews);
        return views.root;
    }

    protected abstract void configure(FacebookNativeAd ad, NativeAdViews views);

    /**
     * Each field is optional and a null one is skipped. Headline, body and call-to-action text go
     * through their ViewBinders, and icon, media and cover views are only tagged. Subclasses may
     * override this to bind more.
     */
    protected  void bindAdViews(FacebookNativeAd ad, NativeAdViews views){

        NativeAdBase nativeAd = ad.getNativeAd();

        if(views.iconView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.iconView, NativeAdBase.NativeComponentTag.AD_ICON);
        }

        if (views.bodyView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.bodyView.getView(), NativeAdBase.NativeComponentTag.AD_BODY);
            views.bodyView.bind(nativeAd.getAdBodyText());
        }

        if (views.titleView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.titleView.getView(), NativeAdBase.NativeComponentTag.AD_TITLE);
            views.titleView.bind(nativeAd.getAdHeadline());
        }

        if (views.mediaView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.mediaView, NativeAdBase.NativeComponentTag.AD_MEDIA);
        }

        if (views.callToActionView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.callToActionView.getView(), NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
            views.callToActionView.bind(nativeAd.getAdCallToAction());
        }

        if (views.coverImageView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.coverImageView, NativeAdBase.NativeComponentTag.AD_COVER_IMAGE);
        }

        // A missing rating binds 0, so a present rating view always gets a value. Otherwise the
        // double rating value is narrowed to float.
        if (views.ratingView != null) {
            NativeAdBase.Rating adStartRating = nativeAd.getAdStarRating();
            if (adStartRating == null) {
                views.ratingView.bind(0f);
            } else {
                views.ratingView.bind((float)adStartRating.getValue());
            }
        }
    }
}
