/*
 * Loads and holds a MoPub banner. loadBanner picks an ad size from the host banner's height,
 * creates a MoPubView for the placement's ad unit, starts the load, and attaches a BannerListener
 * that is given the view, config, request and callback. The adapter wraps that view in a
 * FrameLayout and destroys it on release.
 */
package app.ads.mopub;

import android.app.Activity;
import android.widget.FrameLayout;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.banner.BannerAd;
import ad.core.banner.BannerAdapter;
import app.data.util.AppUtils;

import com.mopub.mobileads.MoPubView;
import com.zenletia.internal.sdk.ads.LoadCallback;

public class MoPubBannerAd extends BannerAdapter {

    private MoPubView bannerView;
    boolean paused;


    private MoPubBannerAd(PoolItem request, final MoPubView adView) {
        super(request);
        this.bannerView = adView;
        FrameLayout viewGroup = new FrameLayout(adView.getContext());
        // Both -1 values are MATCH_PARENT, so the banner fills the wrapper that becomes this
        // adapter's view.
        viewGroup.addView(this.bannerView, new FrameLayout.LayoutParams(-1, -1));

        this.view = viewGroup;
    }

    MoPubBannerAd(PoolItem request, final MoPubView adView, byte b) {
        this(request, adView);
    }


    static void loadBanner(final PoolItem request, final LoadCallback<LoadedAd> callback) {
        MoPubView.MoPubAdSize adSize = MoPubView.MoPubAdSize.MATCH_VIEW;
        BannerAd bannerAd = (BannerAd) request.getHost();
        Activity activity = bannerAd.getManager().getActivity();
        AdConfig placement = request.getConfig();
        if (bannerAd.getHeight() > 0) {
            // The pixel height is converted to dp and truncated. For example, 100 dp gives
            // HEIGHT_90, 260 dp gives HEIGHT_250, anything under 90 dp gives HEIGHT_50, and 320 dp
            // or more keeps MATCH_VIEW.
            int height = (int) AppUtils.pxToDp(activity, bannerAd.getHeight());

            if (height < 90) {
                adSize = MoPubView.MoPubAdSize.HEIGHT_50;
            } else if (height < 250) {
                adSize = MoPubView.MoPubAdSize.HEIGHT_90;
            } else if (height < 280) {
                adSize = MoPubView.MoPubAdSize.HEIGHT_250;
            } else if (height < 320) {
                adSize = MoPubView.MoPubAdSize.HEIGHT_280;
            }
        }
        MoPubView mAdView = new MoPubView(activity);
        mAdView.setAdUnitId(placement.getAdUnitId());
        mAdView.setAdSize(adSize);

        mAdView.loadAd();
        mAdView.setBannerAdListener(new BannerListener(mAdView, placement, request, callback));
    }

    @Override
    protected void onReleased() {
        super.onReleased();
        // The null check and reset make a second release skip destroy.
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    protected void showAd() {
        super.showAd();
        paused = true;
    }
}
