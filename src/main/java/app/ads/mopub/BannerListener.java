/*
 * Relays MoPub banner events for one load request to the ad framework. The first load or failure
 * is reported to the load callback. After that, clicks and failures go to the MoPubBannerAd built
 * in onBannerLoaded. The firstAttempt flag decides which path a failure takes. bannerAd stays null
 * until a load succeeds.
 */
package app.ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.PoolItem;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class BannerListener implements MoPubView.BannerAdListener
{
    final MoPubView      bannerView;
    final PoolItem       request;
    final LoadCallback   callback;
    final AdConfig adInfo;

    @Override public final void onBannerCollapsed(MoPubView banner)
    {
    }

    @Override public final void onBannerExpanded(MoPubView banner)
    {
    }

    /**
     * True until the first load or failure arrives. A failure while it is true goes to the load
     * callback; a failure after that can only go to bannerAd.
     */
    boolean        firstAttempt;
    MoPubBannerAd  bannerAd;
    Logger         logger;

    BannerListener(MoPubView bannerView, AdConfig adInfo, PoolItem request,
                   LoadCallback callback) {
        this.bannerView = bannerView;
        this.adInfo = adInfo;
        this.request = request;
        this.callback = callback;
        this.firstAttempt = true;
        this.bannerAd = null;
        this.logger = new Logger("MopubBannerAd");
    }

    @Override
    public final void onBannerFailed(MoPubView
            banner, MoPubErrorCode errorCode) {
        String msg = String.format("onError: [%s] %s,%s", this.adInfo,
                Integer.valueOf(errorCode.getIntCode()), errorCode.toString());
        this.logger.error(msg);
        AdException error;
        // On the first failure the listener is detached from the view, so the view reports nothing
        // more here. The error then goes to the load callback as code 6, with MoPub's int code
        // attached as data.
        if (this.firstAttempt) {
            this.bannerView.setBannerAdListener(null);
            this.firstAttempt = false;
            error = new AdException(6, msg);
            error.setData(errorCode.getIntCode());
            this.callback.onError(error, msg);
        } else if ((this.bannerAd != null) && (this.bannerAd.paused)) {
            this.bannerView.setBannerAdListener(null);
            this.bannerAd.paused = false;
            error = new AdException(6, msg);
            error.setData(errorCode.getIntCode());
            this.bannerAd.fail(error, msg);
        }
    }

    @Override
    public final void onBannerLoaded(MoPubView banner) {
        this.logger.info("onBannerLoaded: " + this.adInfo);
        this.firstAttempt = false;
        // Every call, including any after the first, creates a new wrapper, replaces bannerAd and
        // reports the new wrapper through onSuccess.
        this.bannerAd = new MoPubBannerAd(this.request, this.bannerView, (byte) 0);
        this.callback.onSuccess(this.bannerAd);
    }

    @Override
    public final void onBannerClicked(MoPubView banner) {
        this.logger.info("onBannerClicked: " + this.adInfo);
        // A click that arrives before any load succeeded is logged but not forwarded.
        if (this.bannerAd != null) {
            this.bannerAd.click();
        }
    }
}
