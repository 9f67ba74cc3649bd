/*
 * Routes MoPub rewarded video callbacks, which arrive per ad unit ID, to the shared request queues
 * in MoPubRewardedVideoAd.requestQueues. A load success takes the oldest waiting request, creates
 * the queue's owner ad from it and reports that ad. A load failure fails every waiting request.
 * Click, close, start and reward events reach the owner only when one exists, and playback errors
 * are only logged.
 */
package app.ads.mopub;

import ad.core.AdException;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

final class RewardedVideoListener implements MoPubRewardedVideoListener {

    @Override
    public final void onRewardedVideoClicked(String adUnitId) {
        MoPubRewardedVideoAd.logger.info("onRewardedVideoClicked: " + adUnitId);
        MoPubRewardedVideoAd.VideoRequestQueue queue = MoPubRewardedVideoAd.requestQueues.get(adUnitId);
        if (queue != null && queue.owner != null) {
            queue.owner.click();
        }
    }

    @Override
    public final void onRewardedVideoClosed(String adUnitId) {
        MoPubRewardedVideoAd.logger.info("onRewardedVideoClosed: " + adUnitId);
        MoPubRewardedVideoAd.VideoRequestQueue queue = MoPubRewardedVideoAd.requestQueues.get(adUnitId);
        if (queue != null && queue.owner != null) {
            queue.owner.dismiss();
        }
    }


    @Override
    public final void onRewardedVideoCompleted(Set<String> ids, MoPubReward reward) {
        MoPubRewardedVideoAd.logger.info("onRewardedVideoCompleted: " + ids);
        for (String id : ids) {
            MoPubRewardedVideoAd.VideoRequestQueue queue = MoPubRewardedVideoAd.requestQueues.get(id);
            if (queue != null && queue.owner != null) {
                MoPubRewardedVideoAd.grantReward(queue.owner);
            }
        }
    }

    @Override
    public final void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode code) {
        String msg = String.format("onRewardedVideoLoadFailure: [%s] %s,%s", adUnitId, code.getIntCode(), code.toString());
        MoPubRewardedVideoAd.logger.error(msg);
        MoPubRewardedVideoAd.VideoRequestQueue queue = MoPubRewardedVideoAd.requestQueues.get(adUnitId);
        // With no pending requests, the failure is only logged and the queue is left as it is.
        if (queue != null && queue.pending.size() > 0) {
            // Removes the queue of a unit that no ad owns, then fails every waiting request with
            // the SDK error code.
            if (queue.owner == null)
                MoPubRewardedVideoAd.requestQueues.remove(adUnitId);
            // One exception instance is shared by all failed requests. Draining from the front
            // calls their callbacks in the order the requests were queued.
            AdException error = new AdException(6, msg);
            error.setData(code.getIntCode());
            while (queue.pending.size() > 0) {
                MoPubRewardedVideoAd.VideoRequest request = queue.pending.removeFirst();
                request.callback.onError(error, msg);
            }
        }
    }

    @Override
    public final void onRewardedVideoLoadSuccess(String adUnitId) {
        MoPubRewardedVideoAd.logger.info("onRewardedVideoLoadSuccess: " + adUnitId);
        MoPubRewardedVideoAd.VideoRequestQueue queue = MoPubRewardedVideoAd.requestQueues.get(adUnitId);
        if (queue != null && queue.pending.size() > 0) {
            // Each success answers only the oldest request; for example, with three pending, one
            // is answered and two remain queued. The new owner replaces any earlier owner for this
            // unit.
            MoPubRewardedVideoAd.VideoRequest request = queue.pending.removeFirst();
            queue.owner = new MoPubRewardedVideoAd(request.request, (byte) 0);
            request.callback.onSuccess(queue.owner);
        }
    }

    @Override
    public final void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode code) {
        // Nothing is forwarded to the owner or to any callback here.
        MoPubRewardedVideoAd.logger.error(String.format("onRewardedVideoPlaybackError: %s, %s", adUnitId, code.getIntCode()));
    }

    @Override
    public final void onRewardedVideoStarted(String adUnitId) {
        MoPubRewardedVideoAd.logger.info("onRewardedVideoStarted: "  + adUnitId);
        MoPubRewardedVideoAd.VideoRequestQueue queue = MoPubRewardedVideoAd.requestQueues.get(adUnitId);
        if (queue != null && queue.owner != null) {
            queue.owner.show();
        }
    }
}
