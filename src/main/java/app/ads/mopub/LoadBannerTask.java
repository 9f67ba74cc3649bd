/*
 * Runnable held back until MoPub initialization reports ready. run passes the stored request and
 * callback to MoPubBannerAd.loadBanner.
 */
package app.ads.mopub;

import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.LoadCallback;

final class LoadBannerTask
        implements Runnable
{
    final PoolItem      request;
    final LoadCallback  callback;
    final MopubAdAdapter owner;

    LoadBannerTask(MopubAdAdapter owner, PoolItem request,
            LoadCallback callback)
    {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override public final void run()
    {
        MoPubBannerAd.loadBanner(this.request, this.callback);
    }
}
