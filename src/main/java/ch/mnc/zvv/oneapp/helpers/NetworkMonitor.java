/*
 * isOnline checks the active network's capabilities at the moment of the call. getCallback turns
 * each available, changed or lost network into a fresh isOnline answer. networkStates wraps a
 * producer in a callback flow and drops repeated values, so collectors see only changes.
 */
package ch.mnc.zvv.oneapp.helpers;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import di.AppComposables;
import kotlin.jvm.functions.Function1;

/**
 * Observes network connectivity and tells whether the device currently has validated
 * internet access.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public final Flow networkStates;

    public NetworkMonitor(Application application) {
        this.connectivityManager = AppComposables.getFromKoin(null, ConnectivityManager.class);
        this.networkStates = FlowKt.distinctUntilChanged(FlowKt.callbackFlow(new NetworkStatusProducer(this, null)));
    }

    public final boolean isOnline() {
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(this.connectivityManager.getActiveNetwork());
        // Capability 12 is NET_CAPABILITY_INTERNET and 16 is NET_CAPABILITY_VALIDATED, so a
        // network that claims internet but failed validation counts as offline. With no active
        // network the capabilities are null and the result is false.
        return networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16);
    }

    /**
     * A callback that hands on, at each change of the networks, whether the device is online.
     */
    public final ConnectivityManager.NetworkCallback getCallback(Function1<Boolean, ?> onStatus) {
        return new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onStatus.invoke(isOnline());
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                onStatus.invoke(isOnline());
            }

            @Override
            public void onLost(Network network) {
                // Even on loss, the answer comes from the current active network, which may be
                // another network that is still online.
                onStatus.invoke(isOnline());
            }
        };
    }
}
