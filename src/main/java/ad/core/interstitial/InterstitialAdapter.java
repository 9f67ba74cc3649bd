/*
 * Base type for loaded interstitial ads; adds nothing to LoadedAd.
 */
package ad.core.interstitial;

import ad.core.LoadedAd;
import ad.core.PoolItem;

public abstract class InterstitialAdapter extends LoadedAd {
    public InterstitialAdapter(PoolItem item) {
        super(item);
    }
}
