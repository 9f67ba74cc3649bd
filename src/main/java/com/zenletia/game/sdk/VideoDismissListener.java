/*
 * Runs the owner's reward callback when the ad reports the dismissed state and the factory
 * confirms it is an in-page ad. It reads the state from the ad itself and ignores clicks.
 */
package com.zenletia.game.sdk;

import ad.core.AdSlot;
import app.ads.inpage.InPageAd;
import app.ads.inpage.InPageAdFactory;

class VideoDismissListener implements AdSlot.SlotListener<InPageAd> {
    final ShowVideoRunnable owner;

    @Override // ad.core.AdSlot.SlotListener
    public void onClicked(InPageAd inPageAd) {
    }

    VideoDismissListener(ShowVideoRunnable showVideoRunnable) {
        this.owner = showVideoRunnable;
    }

    @Override // ad.core.AdSlot.SlotListener
    public void onStateChanged(InPageAd inPageAd, AdSlot.SlotState slotState) {
        if (inPageAd.getState() == AdSlot.SlotState.DISMISSED && InPageAdFactory.isInPageAd(inPageAd)) {
            this.owner.callback.run();
        }
    }
}
