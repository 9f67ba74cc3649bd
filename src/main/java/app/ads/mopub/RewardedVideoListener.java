package app.ads.mopub;

import ad.core.AdException;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

/**
 * One listener for all rewarded ad units; events are matched to a queue by ad unit id, and ids
 * without a queue, or without a loaded owner, are ignored.
 */
final class RewardedVideoListener implements MoPubRewardedVideoListener {

    @Override
    public final void onRewardedVideoClicked(String adUnitId) {
        RewardedVideoAd2.logger.info("onRewardedVideoClicked: " + adUnitId);
        RewardedVideoAd2.VideoRequestQueue queue = RewardedVideoAd2.requestQueues.get(adUnitId);
        if (queue != null && queue.owner != null) {
            queue.owner.click();
        }
    }

    @Override
    public final void onRewardedVideoClosed(String adUnitId) {
        RewardedVideoAd2.logger.info("onRewardedVideoClosed: " + adUnitId);
        RewardedVideoAd2.VideoRequestQueue queue = RewardedVideoAd2.requestQueues.get(adUnitId);
        if (queue != null && queue.owner != null) {
            queue.owner.dismiss();
        }
    }


    @Override
    public final void onRewardedVideoCompleted(Set<String> ids, MoPubReward reward) {
        RewardedVideoAd2.logger.info("onRewardedVideoCompleted: " + ids);
        for (String id : ids) {
            RewardedVideoAd2.VideoRequestQueue queue = RewardedVideoAd2.requestQueues.get(id);
            if (queue != null && queue.owner != null) {
                RewardedVideoAd2.grantReward(queue.owner);
            }
        }
    }

    @Override
    public final void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode code) {
        String msg = String.format("onRewardedVideoLoadFailure: [%s] %s,%s", adUnitId, code.getIntCode(), code.toString());
        RewardedVideoAd2.logger.error(msg);
        RewardedVideoAd2.VideoRequestQueue queue = RewardedVideoAd2.requestQueues.get(adUnitId);
        // With no queue or an empty one the failure is only logged.
        if (queue != null && queue.pending.size() > 0) {
            // Removes the queue of a unit that no ad owns, then fails every waiting request with
            // the SDK error code.
            if (queue.owner == null)
                RewardedVideoAd2.requestQueues.remove(adUnitId);
            AdException error = new AdException(6, msg);
            error.setData(code.getIntCode());
            while (queue.pending.size() > 0) {
                RewardedVideoAd2.VideoRequest request = queue.pending.removeFirst();
                request.callback.onError(error, msg);
            }
        }
    }

    @Override
    public final void onRewardedVideoLoadSuccess(String adUnitId) {
        RewardedVideoAd2.logger.info("onRewardedVideoLoadSuccess: " + adUnitId);
        RewardedVideoAd2.VideoRequestQueue queue = RewardedVideoAd2.requestQueues.get(adUnitId);
        // Fulfils the oldest request only; the queue stays registered for later requests.
        if (queue != null && queue.pending.size() > 0) {
            RewardedVideoAd2.VideoRequest request = queue.pending.removeFirst();
            // Replaces the owner, so later click, start and close events go to the most recently
            // loaded ad.
            queue.owner = new RewardedVideoAd2(request.request, (byte) 0);
            request.callback.onSuccess(queue.owner);
        }
    }

    @Override
    public final void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode code) {
        // Only logged; no request or owner is told.
        RewardedVideoAd2.logger.error(String.format("onRewardedVideoPlaybackError: %s, %s", adUnitId, code.getIntCode()));
    }

    @Override
    public final void onRewardedVideoStarted(String adUnitId) {
        RewardedVideoAd2.logger.info("onRewardedVideoStarted: "  + adUnitId);
        RewardedVideoAd2.VideoRequestQueue queue = RewardedVideoAd2.requestQueues.get(adUnitId);
        if (queue != null && queue.owner != null) {
            queue.owner.show();
        }
    }
}
