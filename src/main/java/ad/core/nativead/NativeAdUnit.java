/*
 * Native ad unit that keeps one NativeAdapter per channel name. When it loads, every channel known
 * to AdManager must have an adapter; getAdapter reads from the same map that loadAds checks.
 */
package ad.core.nativead;

import com.zenletia.internal.sdk.ads.AdChannel;
import com.zenletia.internal.sdk.ads.AdManager;

import ad.core.AdUnit;

import java.util.HashMap;
import java.util.Map;

public class NativeAdUnit extends AdUnit {
    /**
     * Adapters are keyed by channel name.
     */
    private Map<String, NativeAdapter> adapters = new HashMap<>();

    @Override
    public String getAdType() {
        return "4";
    }

    /**
     * Unchecked cast: a wrong T fails only where the result is used.
     */
    public <T extends NativeAdapter> T getAdapter(String channelName) {
        // HashMap.get gives null for an unknown channel name, and null passes the cast without
        // error.
        return (T) this.adapters.get(channelName);
    }

    @Override
    protected void loadAds() {
        // The check runs after super.loadAds, so groups may already be requesting when a missing
        // adapter throws.
        super.loadAds();

        // every configured channel needs a native adapter
        int count = AdManager.getInstance().getChannelCount();
        // Channels are visited by index from 0 to count - 1, so with no channels the check passes
        // at once.
        for (int i = 0; i < count; i++) {
            AdChannel channel = AdManager.getInstance().getChannelAt(i);
            NativeAdapter adapter = this.adapters.get(channel.getName());
            if (adapter == null) {
                // The first channel without an adapter stops the load, e.g. channels a and b with
                // only a registered throw for b.
                throw new IllegalArgumentException(String.format("Channel[%s] native ad adapter not found." +
                                "Must use Builder.addAdapter add a channel adapter",
                        channel.getName()));
            }
        }
    }
}
