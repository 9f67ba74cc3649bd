/*
 * Init callback for the per-format loads. onReady runs the stored loader task. onSkipped reports
 * an AdException of code 6 to the load callback and never runs the task.
 */
package app.ads.mopub;

import ad.core.AdException;
import com.zenletia.internal.sdk.ads.LoadCallback;
import com.zenletia.internal.sdk.mopub.MopubManager;

final class MopubInitListener implements MopubManager.InitCallback
{
    final Runnable     onReady;
    final LoadCallback callback;
    final MopubAdAdapter owner;

    MopubInitListener(MopubAdAdapter owner, Runnable onReady, LoadCallback callback)
    {
        this.owner = owner;
        this.onReady = onReady;
        this.callback = callback;
    }

    @Override public final void onReady()
    {
        this.onReady.run();
    }

    @Override public final void onSkipped()
    {
        String msg = "Initial mopub failed.";
        AdException e = new AdException(6, msg);
        this.callback.onError(e, msg);
    }
}
