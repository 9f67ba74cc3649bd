/*
 * Slot presenting interstitial ads; when its host unit's purpose is IN_PAGE, it enables the
 * loading dialog, otherwise keeping the slot's default.
 */
package ad.core.interstitial;

import ad.core.AdSlot;
import ad.core.AdUnit;
import ad.core.LoadedAd;
import ad.core.PageType;

public class InterstitialPresenter extends AdSlot<InterstitialPresenter> {
    InterstitialPresenter(AdUnit host) {
        super(host);
        if (this.getHost().getPurpose() == PageType.IN_PAGE) {
            this.setShowLoadingDialog(true);
        }
    }

    @Override
    protected void onPrepareShow(LoadedAd ad) {
        super.onPrepareShow(ad);
    }
}
