/*
 * Shows the interstitial for a game ad key: it maps the key to a group id through the helper's
 * resolver, then shows the ad, or loads it behind a loading dialog.
 */
package com.zenletia.game.sdk;

import ad.core.PageType;
import ad.core.interstitial.InterstitialPresenter;

class ShowInterstitialRunnable implements Runnable {
    final String adKey;
    final SdkActivityHelper helper;

    ShowInterstitialRunnable(SdkActivityHelper sdkActivityHelper, String adKey) {
        this.helper = sdkActivityHelper;
        this.adKey = adKey;
    }

    @Override
    public void run() {
        InterstitialPresenter presenter = this.helper.insertAd.createPresenter();
        presenter.setGroupId(this.helper.groupIdResolver.resolveGroupId(PageType.IN_PAGE, this.adKey));
        presenter.setShowLoadingDialog(true);
        presenter.showOrLoad();
    }
}
