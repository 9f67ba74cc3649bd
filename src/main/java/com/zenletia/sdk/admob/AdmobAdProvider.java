/*
 * Ad channel that passes the key "s_1" to its AdChannel base and forwards each of the four format
 * loads (interstitial, native, banner, video) to the matching static load method in this package.
 * Each one receives the PoolItem and callback unchanged. The load methods return nothing, so
 * results reach the base only through the callback.
 */
package com.zenletia.sdk.admob;

import com.zenletia.internal.sdk.ads.AdChannel;
import com.zenletia.internal.sdk.ads.LoadCallback;

import ad.core.LoadedAd;
import ad.core.PoolItem;

public class AdmobAdProvider extends AdChannel
{
    public AdmobAdProvider() {
        super("s_1");
    }

    @Override
    protected void loadInterstitial(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        AdmobInterstitialAd.load(r, callback);
    }

    @Override
    protected void loadNative(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        AdmobNativeAd.load(r, callback);
    }

    @Override
    protected void loadBanner(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        BannerAd.load(r, callback);
    }

    @Override
    protected void loadVideo(final PoolItem r, final LoadCallback<LoadedAd> callback) {
        VideoAd.load(r, callback);
    }
}
