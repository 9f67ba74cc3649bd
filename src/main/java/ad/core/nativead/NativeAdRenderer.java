/*
 * Base for loaded native ads: on creation it looks up the unit's adapter for the config's channel
 * name. On show it checks the adapter and the container, builds the ad view once, lets the
 * subclass prepare the adapter, and then hands itself to the container. Each failed check ends the
 * show through fail with its own error code, and the remaining steps are skipped.
 */
package ad.core.nativead;

import android.view.View;

import ad.core.AdComponent;
import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.PoolListener;

public abstract class NativeAdRenderer<T extends NativeAdapter> extends LoadedAd implements AdComponent {
    protected T adapter;
    PoolListener<NativeAdRenderer> container;
    private View view;

    public NativeAdRenderer(PoolItem item) {
        super(item);
        // The host must be a NativeAdUnit. The adapter may be null and is checked only in showAd.
        NativeAdUnit adUnit = (NativeAdUnit) item.getHost();
        this.adapter = adUnit.getAdapter(item.getConfig().getChannelName());
    }

    @Override
    protected void destroyAd() {
        if (this.container != null) {
            this.container.onDestroyed();
        }
    }

    @Override
    protected void showAd() {
        if (this.adapter == null) {
            String message = "Adapter not found.";
            this.fail(new AdException(3, message), message);
            return;
        }
        if (this.container == null) {
            String message = "Container not found.";
            this.fail(new AdException(1, message), message);
            return;
        }
        // The view is created once and reused on later shows.
        if (this.view == null) {
            this.view = this.createAdView();
        }

        this.prepareAdapter();

        // Checked after prepareAdapter, so prepareAdapter still runs when view creation failed.
        if (this.view == null) {
            String message = "Create ad view failed.";
            this.fail(new AdException(4, message), message);
            return;
        }
        this.container.onEvent(this, new NativeAdCallback(this));
    }

    protected abstract View createAdView();
    protected abstract void prepareAdapter();
}
