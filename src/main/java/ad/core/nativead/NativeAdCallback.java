/*
 * Pool event sent with a native ad show request, holding the renderer that raised it.
 */
package ad.core.nativead;

import ad.core.PoolListener;

final class NativeAdCallback implements PoolListener.PoolEvent {
    final NativeAdRenderer owner;

    NativeAdCallback(NativeAdRenderer owner) {
        this.owner = owner;
    }
}
