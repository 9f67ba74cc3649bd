/*
 * Maps a LoadedAd's show events onto its AdSlot. Shown becomes SHOWN, failure or dismissal becomes
 * DISMISSED with failure details kept, and clicks go to the slot's listener.
 */
package ad.core;

final class ShowCallback implements LoadedAd.ShowListener {
	final AdSlot slot;

	ShowCallback(AdSlot slot) {
		this.slot = slot;
	}

	@Override
	public final void onShown() {
		slot.changeState(AdSlot.SlotState.SHOWN);
	}

	@Override
	public final void onShowFailed(Throwable error, String msg) {
		slot.error = error;
		slot.errorMessage = msg;
		slot.changeState(AdSlot.SlotState.DISMISSED);
	}

	@Override
	public final void onClicked() {
		if (slot.listener != null)
			slot.listener.onClicked(slot);
	}

	@Override
	public final void onDismissed() {
		slot.changeState(AdSlot.SlotState.DISMISSED);
	}
}
