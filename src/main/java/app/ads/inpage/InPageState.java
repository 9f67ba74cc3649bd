/*
 * Base for loaded ads whose public visible flag starts false; InPageAd reads it when a slot is
 * dismissed.
 */
package app.ads.inpage;

import ad.core.LoadedAd;
import ad.core.PoolItem;

public abstract class InPageState extends LoadedAd {

	public boolean visible = false;

	public InPageState(PoolItem poolItem) {
		super(poolItem);
		// A null poolItem fails here, after super has already received it.
		poolItem.getHost();
	}

	public boolean isVisible() {
		return visible;
	}
}
