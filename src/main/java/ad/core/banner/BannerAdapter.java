/*
 * Base for loaded banner ads that hand themselves to a container listener to be shown, and notify
 * that container when destroyed.
 */
package ad.core.banner;

import android.view.View;

import ad.core.AdComponent;
import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.PoolListener;

public abstract class BannerAdapter extends LoadedAd implements AdComponent {
    protected View view;
    PoolListener<BannerAdapter> container;
    private AdPosition position;

    public BannerAdapter(PoolItem item) {
        super(item);
        // The pool item's host must be a BannerAd, or this cast throws ClassCastException.
        this.position = ((BannerAd) item.getHost()).getPosition();
    }

    @Override
    protected void destroyAd() {
        if (this.container != null) {
            this.container.onDestroyed();
        }
    }

    @Override
    protected void showAd() {
        if (this.container != null) {
            this.container.onEvent(this, new ContainerCallback(this));
        } else {
            // Without a container, the show fails with error code 1.
            String message = "Ad container not set.";
            this.fail(new AdException(1, message), message);
        }
    }
}
