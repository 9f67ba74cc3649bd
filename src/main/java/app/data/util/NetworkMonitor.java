package app.data.util;

import android.net.ConnectivityManager;
import android.net.Network;

final class NetworkMonitor extends ConnectivityManager.NetworkCallback {

    final LocalIpProvider holder;

    NetworkMonitor(LocalIpProvider h) {
        this.holder = h;
    }

    @Override
    public final void onAvailable(Network network) {
        holder.network = network;
    }

    @Override
    public final void onLost(Network network) {
        // Compared by equals, so losing a network other than the held one leaves holder.network
        // unchanged.
        if (network.equals(holder.network)) {
            holder.network = null;
        }
    }

    @Override
    public final void onUnavailable() {
        if (holder.network != null) {
            holder.network = null;
        }
    }
}
