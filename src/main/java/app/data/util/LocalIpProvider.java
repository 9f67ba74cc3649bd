/*
 * Lazily created singleton that reports the device's current non-loopback IPv4 address as text, or
 * "" when none is known. init must run first: it keeps the application context and the
 * connectivity service and, on Lollipop and later, registers a network request with a
 * NetworkMonitor that receives this provider. getLocalIp then reads the link addresses of the
 * stored network. On older releases it asks the Wi-Fi manager or scans the network interfaces
 * instead.
 */
package app.data.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class LocalIpProvider {
    private static LocalIpProvider instance;
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * Package-visible so code outside this class can set it; getLocalIp returns "" on Lollipop and
     * later while it is null.
     */
    Network network;

    public static LocalIpProvider getInstance() {
        if (instance == null) {
            synchronized (LocalIpProvider.class) {
                if (instance == null) {
                    instance = new LocalIpProvider();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context means the singleton does not hold on to a shorter-lived
        // context; the service itself is still fetched from the context that was passed in.
        this.context = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        // Before Lollipop no request is registered, and getLocalIp uses the active-network path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager.requestNetwork(request, new NetworkMonitor(this));
        }
    }

    public String getLocalIp() {
        // Returns "" when init was never called or the connectivity service was unavailable.
        if (connectivityManager == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (network == null) {
                return "";
            }
            LinkProperties properties = connectivityManager.getLinkProperties(network);
            if (properties == null) {
                return "";
            }
            List<LinkAddress> addresses = properties.getLinkAddresses();
            if (addresses.size() <= 0) {
                return "";
            }
            // Takes the first IPv4 address that is not loopback and skips IPv6 addresses, so a
            // link that has only IPv6 addresses yields "".
            for (LinkAddress linkAddress : addresses) {
                InetAddress inetAddress = linkAddress.getAddress();
                if (inetAddress.isLoopbackAddress()) {
                    continue;
                }

                //仅支持ipv4
                if (inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress();
                }
            }

            return "";
        } else {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            if (info == null) {
                return "";
            }
            // A Wi-Fi address arrives as a packed int and is formatted by CodecUtil.ipv4ToString,
            // while a mobile connection scans all interfaces; other network types fall through to
            // "".
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        int ip4 = wifiInfo.getIpAddress();
                        return CodecUtil.ipv4ToString(ip4);
                    }
                }
                return "";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // Returns the first non-loopback IPv4 address found on any interface, in
                    // enumeration order.
                    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                    while (interfaces.hasMoreElements()) {
                        NetworkInterface network = interfaces.nextElement();
                        Enumeration<InetAddress> addresses = network.getInetAddresses();
                        while (addresses.hasMoreElements()) {
                            InetAddress address = addresses.nextElement();
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                return address.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A failed interface listing is passed to ErrorReporter under "sdk_exception",
                    // and the method then returns "".
                    ErrorReporter.getInstance()
                    .report(550, 500, "sdk_exception", "get ip address failed", e);
                }
            }
            return "";
        }
    }
}
