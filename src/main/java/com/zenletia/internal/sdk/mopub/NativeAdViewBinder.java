/*
 * Supplies layout and view resource ids for rendering MoPub native ads, with one set for static
 * ads and one for video ads. Both sets share the title, text, icon, call-to-action, privacy icon
 * and sponsored-text ids. They differ only in the list-item layout and in a main image versus a
 * media layout.
 */
package com.zenletia.internal.sdk.mopub;

import com.mopub.nativeads.MoPubNative;

import app.sdk.core.ads.LayoutIds;
import app.ads.mopub.MediaViewIds;
import app.ads.mopub.NativeAdRendererBase;
import app.ads.mopub.NativeViewIds;
import app.ads.mopub.ResourceIds;

final class NativeAdViewBinder extends NativeAdRendererBase {

    /**
     * Writes the ids into the passed NativeViewIds object in place; the mpn argument is not read.
     */
    @Override
    public final void bindStaticViews(MoPubNative mpn, NativeViewIds binder) {
        binder.layoutId = LayoutIds.zenletia_mopub_native_ad_list_item;
        binder.titleId = ResourceIds.zenletia_native_title;
        binder.textId = ResourceIds.zenletia_native_text;
        binder.mainImageId = ResourceIds.zenletia_native_main_image;
        binder.iconImageId = ResourceIds.zenletia_native_icon_image;
        binder.callToActionId = ResourceIds.zenletia_native_cta;
        binder.privacyInformationIconImageId = ResourceIds.zenletia_native_privacy_information_icon_image;
        binder.sponsoredTextId = ResourceIds.zenletia_native_sponsored_text_view;
    }

    /**
     * Uses the same ids as the static binder, except that mediaLayoutId takes the place of
     * mainImageId and a separate video list-item layout is used.
     */
    @Override
    public final void bindVideoViews(MoPubNative mpn, MediaViewIds binder) {
        binder.layoutId = LayoutIds.zenletia_mopub_video_ad_list_item;
        binder.titleId = ResourceIds.zenletia_native_title;
        binder.textId = ResourceIds.zenletia_native_text;
        binder.mediaLayoutId = ResourceIds.zenletia_native_media_layout;
        binder.iconImageId = ResourceIds.zenletia_native_icon_image;
        binder.callToActionId = ResourceIds.zenletia_native_cta;
        binder.privacyInformationIconImageId = ResourceIds.zenletia_native_privacy_information_icon_image;
        binder.sponsoredTextId = ResourceIds.zenletia_native_sponsored_text_view;
    }
}
