/*
 * Pool event sent with a banner show request, holding the adapter that raised it.
 */
package ad.core.banner;

import ad.core.PoolListener;

final class ContainerCallback implements PoolListener.PoolEvent {
    final BannerAdapter holder;

    ContainerCallback(BannerAdapter holder) {
        this.holder = holder;
    }
}
