package ad.core.interstitial;

import ad.core.AdUnit;

public class InterstitialAd2 extends AdUnit {
    private InterstitialAd2() {

    }

    @Override
    public String getAdType() {
        // Fixed ad type used in the cache key and the config lookup.
        return "2";
    }

    /**
     * Each call returns a new presenter bound to this unit.
     */
    public InterstitialPresenter createPresenter() {
        return new InterstitialPresenter(this);
    }

    public static class Builder extends AdUnit.Builder<Builder, InterstitialAd2> {
        @Override
        protected InterstitialAd2 createInstance() {
            return new InterstitialAd2();
        }
    }
}
