/*
 * An ad slot that asks for a loading dialog when its host is an in-page one. When the slot is
 * dismissed it records whether its loaded ad reported itself visible.
 */
package app.ads.inpage;

import ad.core.AdSlot;
import ad.core.AdUnit;
import ad.core.LoadedAd;
import ad.core.PageType;

public class InPageAd extends AdSlot<InPageAd> {

	private boolean shown = false;

	InPageAd(AdUnit adUnit) {
		super(adUnit);
		if (getHost().getPurpose() == PageType.IN_PAGE) {
			setShowLoadingDialog(true);
		}
	}

	public boolean isShown() {
		return shown;
	}

	@Override
	protected void onStateChanged(AdSlot.SlotState state) {
		super.onStateChanged(state);
		// Tests getState() after the super call, so the flag changes only on dismissal. A loaded
		// ad of any other type clears the flag.
		if (getState() == AdSlot.SlotState.DISMISSED) {
			LoadedAd pool = getLoadedAd();
			if (pool instanceof InPageState) {
				shown = ((InPageState) pool).isVisible();
			} else {
				shown = false;
			}
		}
	}
}
