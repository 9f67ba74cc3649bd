/*
 * Interstitial ad unit that can be created only through its Builder, because the constructor is
 * private; each unit hands out new presenters bound to itself.
 */
package ad.core.interstitial;

import ad.core.AdUnit;

public class InterstitialAdUnit extends AdUnit {
    private InterstitialAdUnit() {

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

    public static class Builder extends AdUnit.Builder<Builder, InterstitialAdUnit> {
        @Override
        protected InterstitialAdUnit createInstance() {
            // createInstance is the one place that calls the private constructor.
            return new InterstitialAdUnit();
        }
    }
}
