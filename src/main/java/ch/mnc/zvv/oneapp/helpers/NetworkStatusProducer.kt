package ch.mnc.zvv.oneapp.helpers

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun ProducerScope<Boolean>.produceNetworkStatus(networkMonitor: NetworkMonitor) {
    // trySend never suspends, so it can be called from the system callback, but a status is dropped
    // if the channel cannot take it.
    val networkCallBack = networkMonitor.getCallback { networkStatus -> trySend(networkStatus) }
    val networkRequest = NetworkRequest.Builder().build()
    networkMonitor.connectivityManager.registerNetworkCallback(networkRequest, networkCallBack)

    // Sends the current state at once, because the callback only reports later changes; no active
    // network counts as offline.
    val networkInfo = networkMonitor.connectivityManager.getActiveNetworkInfo()
    val capabilities = networkMonitor.connectivityManager.getNetworkCapabilities(networkMonitor.connectivityManager.activeNetwork)
    val isValidated = networkInfo?.isConnected == true &&
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    trySend(isValidated)

    // Suspends until the channel is closed, then removes the callback
    awaitClose {
        networkMonitor.connectivityManager.unregisterNetworkCallback(networkCallBack)
    }
}

/**
 * The producer of [NetworkMonitor.networkStates].
 */
class NetworkStatusProducer(private val networkMonitor: NetworkMonitor, private val continuation: Any?) :
    suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Boolean>) = scope.produceNetworkStatus(networkMonitor)
}
