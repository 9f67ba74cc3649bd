/*
 * Delivers a group's ad to an AdSlot. The slot counts as cancelled once it leaves LOADING. An ad
 * arriving after that is destroyed and its channel unlocked, while an error moves the slot to
 * FAILED.
 */
package ad.core;

import com.zenletia.internal.sdk.ads.AdManager;

final class SlotLoadCallback implements com.zenletia.internal.sdk.ads.LoadCallback {
	final AdSlot slot;

	SlotLoadCallback(AdSlot slot) {
		this.slot = slot;
	}

	@Override
	public final void onSuccess(Object adObj) {
		LoadedAd loadedAd = (LoadedAd) adObj;
		if (slot.state == AdSlot.SlotState.LOADING) {
			slot.loadedAd = loadedAd;
			slot.changeState(AdSlot.SlotState.READY);
		} else {
			loadedAd.destroy();
			AdManager.getInstance().unlockChannel(loadedAd.getPool());
		}
	}

	@Override
	public final void onError(Throwable error, String msg) {
		slot.error = error;
		slot.errorMessage = msg;
		slot.changeState(AdSlot.SlotState.FAILED);
	}

	@Override
	public final boolean isCancelled() {
		// If the state has been changed, it means it has been cancelled
		return slot.state != AdSlot.SlotState.LOADING;
	}
}
