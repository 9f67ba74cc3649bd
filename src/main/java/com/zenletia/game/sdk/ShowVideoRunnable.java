/*
 * Shows a video ad for a game ad key: a new ad from the helper's factory gets the resolved group
 * id, a loading dialog and a dismiss listener that runs the reward callback, and is then shown or
 * loaded.
 */
package com.zenletia.game.sdk;

import ad.core.PageType;
import app.ads.inpage.InPageAd;

class ShowVideoRunnable implements Runnable {
    final String adKey;
    final Runnable callback;
    final SdkActivityHelper helper;

    ShowVideoRunnable(SdkActivityHelper sdkActivityHelper, String adKey, Runnable runnable) {
        this.helper = sdkActivityHelper;
        this.adKey = adKey;
        this.callback = runnable;
    }

    @Override
    public void run() {
        InPageAd inPageAd = this.helper.videoAd.createInPageAd();
        inPageAd.setShowLoadingDialog(true);
        inPageAd.setGroupId(this.helper.groupIdResolver.resolveGroupId(PageType.IN_PAGE, this.adKey));
        inPageAd.setListener(new VideoDismissListener(this));
        inPageAd.showOrLoad();
    }
}
