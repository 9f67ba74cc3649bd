/*
 * Forwards MoPub native ad events for one MoPubNativeListener, using its logger, placement and
 * nativeAd fields. Clicks reach the wrapped ad once nativeAd is set; impressions are only logged.
 */
package app.ads.mopub;

import android.view.View;

import com.mopub.nativeads.NativeAd;

final class NativeEventListener implements NativeAd.MoPubNativeEventListener
{
    final MoPubNativeListener holder;

    NativeEventListener(MoPubNativeListener holder)
    {
        this.holder = holder;
    }

    @Override public final void onClick(View view)
    {
        this.holder.log.info("onClick: " + this.holder.placement);
        // A click that arrives before nativeAd is assigned is logged but not forwarded.
        if (this.holder.nativeAd != null)
            this.holder.nativeAd.click();
    }

    @Override public final void onImpression(View view)
    {
        this.holder.log.info("onImpression: " + this.holder.placement);
    }
}
