package standins;

import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone's connectivity service where Robolectric's lacks what a phone does (a device, not rebuilt):
 * the phone is online, its network has internet and is validated, and a network callback is told of it as soon as it
 * registers, as Android does (WorkManager waits for that before it runs work that needs the network). Tests that
 * need it name it in their Config's shadows.
 */
@Implements(ConnectivityManager.class)
public class ConnectivityStandIn extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected void registerNetworkCallback(NetworkRequest request, NetworkCallback callback, Handler handler) {
        super.registerNetworkCallback(request, callback, handler);
        online();
    }

    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        online();
    }

    private void online() {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int c : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
                NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED}) {
            shadowOf(capabilities).addCapability(c);
        }
        setNetworkCallbacksEnabled(true);
        setNetworkCapabilities(getActiveNetwork(), capabilities);
    }
}
