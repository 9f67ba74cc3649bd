/*
 * Init callback used by MopubAdAdapter.load. When MoPub is ready it resumes the base channel load
 * for the stored request. When initialization is skipped it fails the request with an AdException
 * of code 6.
 */
package app.ads.mopub;

import ad.core.AdException;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.LoadCallback;
import com.zenletia.internal.sdk.mopub.MopubManager;

final class MopubInitCallback implements MopubManager.InitCallback
{
    final PoolItem        request;
    final LoadCallback    callback;
    final MopubAdAdapter owner;

    MopubInitCallback(MopubAdAdapter mopubAdAdapter,
            PoolItem request, LoadCallback callback) {
        this.owner = mopubAdAdapter;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onReady() {
        // Goes through superLoad, not load, so the unit-type check and the initialization request
        // are not repeated.
        owner.superLoad(this.request, this.callback);
    }

    @Override public final void onSkipped() {
        String msg = "Initial mopub failed.";
        AdException e = new AdException(6, msg);
        this.callback.onError(e, msg);
    }
}
