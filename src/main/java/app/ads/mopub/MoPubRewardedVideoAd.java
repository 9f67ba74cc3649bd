/*
 * Rewarded video ads, queued by unit id in the static map requestQueues. load puts each request at
 * the back of its unit's queue and sends an SDK request only while the unit is free. One
 * RewardedVideoListener, set once, receives the SDK's results for every unit. The ad holding a
 * unit is its queue's owner, and onReleased frees the unit and posts LoadNextTask for the next
 * waiting request.
 */
package app.ads.mopub;

import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.ads.inpage.InPageState;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;
import com.zenletia.internal.sdk.mopub.MopubManager;

public class MoPubRewardedVideoAd extends InPageState
{
    /**
     * One logger shared by every instance and by the static paths.
     */
    static Logger logger = new Logger("MopubVideoAd");
    /**
     * Keyed by unit id, so requests for the same unit share one queue. Created on the first load.
     */
    static Map<String, VideoRequestQueue> requestQueues;

    /**
     * Guards the one-time setup in load; until then requestQueues is null, which onReleased checks
     * for.
     */
    private static boolean initialized = false;

    static final class VideoRequestQueue
    {
        /**
         * FIFO of waiting requests. owner is the ad currently holding this unit, or null while
         * none does.
         */
        LinkedList<VideoRequest> pending;
        MoPubRewardedVideoAd owner;

        /**
         * A queue is created with its first request, so it never starts empty.
         */
        VideoRequestQueue(VideoRequest request)
        {
            pending = new LinkedList<>();
            pending.add(request);
        }
    }

    static final class VideoRequest
    {
        /**
         * One waiting load: its pool entry and callback, kept together until the unit is free.
         */
        PoolItem                 request;
        LoadCallback<LoadedAd>   callback;

        VideoRequest(PoolItem request, LoadCallback<LoadedAd> callback)
        {
            this.request  = request;
            this.callback = callback;
        }
    }

    static void load(PoolItem request, LoadCallback<LoadedAd> callback)
    {
        // One global rewarded-video listener serves every unit, so it and the map are set up once.
        if (! initialized) {
            requestQueues = new HashMap<>();
            MoPubRewardedVideos.setRewardedVideoListener(
                    new RewardedVideoListener());
            initialized = true;
        }
        AdConfig   adInfo      = request.getConfig();
        // The unit id is the queue key, so two pools with the same unit id share one queue and
        // wait on each other.
        String         key        = adInfo.getUnitId();
        VideoRequestQueue requestQueue = requestQueues.get(key);
        VideoRequest  videoRequest = new VideoRequest(request, callback);
        // Example: the first load for unit u finds no queue, creates one of size 1 with no owner
        // and requests at once; a second load before any owner is set makes the size 2 and only
        // waits.
        if (requestQueue == null) {
            requestQueue = new VideoRequestQueue(videoRequest);
            // Nothing shown removes a queue from the map, so a later load for the same unit reuses
            // it.
            requestQueues.put(key, requestQueue);
        } else {
            // Later requests for the same unit are appended in arrival order.
            requestQueue.pending.addLast(videoRequest);
        }
        // A new SDK request is made only while no ad owns the unit and no request is in flight.
        // Otherwise the request waits for the one before it, or for onReleased.
        if (requestQueue.owner == null && requestQueue.pending.size() == 1)
            requestVideo(key);
    }

    /**
     * Package entry that starts an SDK request for a unit without queueing.
     */
    static void loadVideo(String unitId)
    {
        // Does not run the one-time listener setup in load, and leaves requestQueues unchanged.
        requestVideo(unitId);
    }

    /**
     * Used by load and loadVideo; nothing is returned, and the result reaches only the registered
     * listener.
     */
    private static void requestVideo(String unitId)
    {
        // Every request uses the same fixed customer id and no other parameters.
        MoPubRewardedVideos.loadRewardedVideo(
                unitId,
                new MoPubRewardedVideoManager.RequestParameters(
                        null, null, null, "sample_app_customer_id"));

    }

    /**
     * Empty; the unit is handed on in onReleased instead.
     */
    @Override protected void destroyAd()
    {

    }

    @Override protected void showAd()
    {
        // Shown by unit id, so the SDK shows whatever video is loaded for this pool's unit.
        MoPubRewardedVideos.showRewardedVideo(getPool().getConfig().getUnitId());
    }

    @Override protected void onReleased()
    {
        // The superclass release runs first, before the unit is handed to a waiting request.
        super.onReleased();
        // Null until the first load, so an ad released before any load touches no queue.
        if (requestQueues != null) {
            AdConfig   adInfo     = getPool().getConfig();
            String         key        = adInfo.getUnitId();
            VideoRequestQueue requestQueue = requestQueues.get(key);
            // Only the owning ad frees the unit; other instances leave the queue alone.
            if (requestQueue != null && requestQueue.owner == this)
            {
                // Cleared before the next load is scheduled, so a load() arriving meanwhile sends
                // its request directly.
                requestQueue.owner = null;
                // hand the unit to the next waiting request
                if (requestQueue.pending.size() > 0)
                    MopubManager.getInstance().postToFront(
                            new LoadNextTask(this, requestQueue));
            }
        }
    }

    // Lets the listener flag the earned reward on the ad that is showing.
    static void grantReward(MoPubRewardedVideoAd ad)
    {
        // The reward is recorded in the inherited visible field, not in a field of its own.
        ad.visible = true;
    }

    private MoPubRewardedVideoAd(PoolItem request)
    {
        super(request);
    }

    /**
     * Package entry to the private constructor; the byte argument is ignored.
     */
    MoPubRewardedVideoAd(PoolItem request, byte dummy)
    {
        this(request);
    }
}
