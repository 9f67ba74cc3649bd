/*
 * An ad unit that can only be made through its nested builder. It creates in-page slots bound to
 * itself and reports whether a slot was a shown in-page ad.
 */
package app.ads.inpage;

import ad.core.AdSlot;
import ad.core.AdUnit;

public class InPageAdFactory extends AdUnit {
	private InPageAdFactory() {
	}

	public static boolean isInPageAd(AdSlot adSlot) {
		// A null slot or a slot of another type fails instanceof here and yields false.
		if (adSlot instanceof InPageAd) {
			return ((InPageAd) adSlot).isShown();
		}
		return false;
	}

	@Override
	public String getAdType() {
		return "3";
	}

	public InPageAd createInPageAd() {
		return new InPageAd(this);
	}

	public static class InPageAdBuilder extends Builder<InPageAdBuilder, InPageAdFactory> {
		@Override
		protected InPageAdFactory createInstance() {
			return new InPageAdFactory();
		}
	}
}
