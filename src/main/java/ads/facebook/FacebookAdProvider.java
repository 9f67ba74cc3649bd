/*
 * Routes each ad format that the ad channel asks for to the static loader of the matching Facebook
 * ad class. The pool item and callback pass through unchanged, and the result arrives later
 * through the callback.
 */
package ads.facebook;

import com.zenletia.internal.sdk.ads.AdChannel;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.LoadedAd;
import ad.core.PoolItem;

public class FacebookAdProvider extends AdChannel {

    public FacebookAdProvider() {
        // Channel identifier handed to the base class.
        super("s_2");
    }

    @Override
    protected void loadInterstitial(PoolItem request, LoadCallback<LoadedAd> callback) {
        FacebookInterstitialAd.loadInterstitialAd(request,callback);
    }

    @Override
    protected void loadNative(PoolItem request, LoadCallback<LoadedAd> callback) {
        FacebookNativeAd.loadNativeAd(request,callback);
    }

    @Override
    protected void loadBanner(PoolItem request, LoadCallback<LoadedAd> callback) {
        FacebookBannerAd.loadBannerAd(request,callback);
    }

    @Override
    protected void loadVideo(PoolItem request, LoadCallback<LoadedAd> callback) {
        FacebookRewardedVideoAd.loadRewardedVideoAd(request,callback);
    }
}
