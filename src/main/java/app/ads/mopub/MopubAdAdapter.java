/*
 * Ad channel that makes loading wait for MoPub initialization. load rejects a request without a
 * unit type. Otherwise it initializes MopubManager and, once ready, resumes the base channel load
 * through superLoad. The per-format methods wrap their loader in a Runnable that MopubInitListener
 * runs after initialization. A skipped initialization reports error code 6 to the callback
 * instead.
 */
package app.ads.mopub;

import android.app.Activity;

import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import com.zenletia.internal.sdk.ads.AdChannel;
import com.zenletia.internal.sdk.ads.LoadCallback;
import com.zenletia.internal.sdk.mopub.MopubManager;

public class MopubAdAdapter extends AdChannel
{
    public MopubAdAdapter()
    {
        super("s_7");
    }

    /**
     * Initialization uses the activity of the request's host manager. The task runs only from
     * onReady, so a skipped initialization never starts the load.
     */
    private void initAndRun(Runnable task,
            PoolItem request, LoadCallback<LoadedAd> callback)
    {
        Activity activity = request.getHost().getManager().getActivity();
        MopubManager.getInstance().initialize(
                activity, new MopubInitListener(this, task, callback));
    }

    @Override protected void loadInterstitial(PoolItem request,
            LoadCallback<LoadedAd> callback)
    {
        initAndRun(new DelayedInterstitialLoad(this, request, callback), request,
                callback);
    }

    @Override protected void loadNative(PoolItem request,
            LoadCallback<LoadedAd> callback)
    {
        initAndRun(new DelayedNativeLoadTask(this, request, callback), request,
                callback);
    }

    @Override
    public void load(PoolItem request, LoadCallback<LoadedAd> callback) {
        // A missing unit type fails at once with error code 5, before MoPub is initialized.
        if (null == request.getConfig().getUnitType()) {
            String msg = "Unit type is null.";
            callback.onError(new AdException(5, msg), msg);
            return;
        }
        Activity activity = request.getHost().getManager().getActivity();
        MopubInitCallback initCallback = new MopubInitCallback(this, request, callback);
        MopubManager.getInstance().initialize(activity, initCallback);
    }

    @Override protected void loadBanner(PoolItem request,
            LoadCallback<LoadedAd> callback)
    {
        initAndRun(new LoadBannerTask(this, request, callback), request,
                callback);
    }

    @Override protected void loadVideo(PoolItem request,
            LoadCallback<LoadedAd> callback)
    {
        initAndRun(new DelayedRewardedLoad(this, request, callback), request,
                callback);
    }

    /**
     * Gives MopubInitCallback access to the base class load. After initialization it reaches the
     * channel's own dispatch instead of re-entering this class's load override.
     */
    void superLoad(PoolItem request, LoadCallback callback) {
        super.load(request, callback);
    }
}
