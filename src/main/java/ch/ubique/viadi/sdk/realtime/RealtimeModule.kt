/*
 * Entry point for realtime vehicle data: it checks caller arguments and hands them to one of two
 * repositories, a geofenced one and a vehicle-specific one. Both repositories and the default
 * coroutine scope are built lazily, so neither repository exists until first used. The companion
 * factories read the module's dispatchers, which is why the module passes itself in. The geofenced
 * repository gets both dispatchers, the trip repository only the processing one, and both share
 * the same WebSocket listener wrapper.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class RealtimeModule(
    viadiSdk: ViadiSdk,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val processDispatcher: CoroutineDispatcher = Dispatchers.Default,
    websocketListenerWrapper: WebSocketListenerWrapper = WebSocketListenerWrapper(),
) {
    private val geofencedRepository: RealtimeGeofencedRepository by lazy {
        createGeofencedRepository(
            viadiSdk,
            this,
            websocketListenerWrapper,
        )
    }

    private val vehicleSpecificRepository: RealtimeTripRepository by lazy {
        createVehicleSpecificRepository(
            viadiSdk,
            this,
            websocketListenerWrapper,
        )
    }

    private val defaultScope: CoroutineScope by lazy {
        createDefaultScope()
    }

    /**
     * The default interval is 1000/30, about 33.33 ms, which toLong truncates to 33, roughly 30
     * updates per second.
     */
    public fun geofencedExtrapolatedRealtimeUpdates(
        updateIntervalMillis: Long = (1_000f / 30f).toLong(),
        coroutineScope: CoroutineScope = defaultScope,
    ): GeofencedRealtimeStream<RealtimeVehicle> {
        // Zero or negative intervals throw IllegalArgumentException before the lazy repository is
        // created.
        require(updateIntervalMillis > 0)
        return geofencedRepository.geofencedExtrapolatedRealtimeUpdates(
            updateIntervalMillis = updateIntervalMillis,
            coroutineScope = coroutineScope,
        )
    }
    public suspend fun getVehiclesRouteInformation(vehicleIds: List<String>): List<VehicleRouteInformation> = geofencedRepository.getVehiclesRouteInformation(vehicleIds)

    public fun vehicleSpecificExtrapolatedRealtimeUpdates(
        vehicles: List<VehicleRouteInformation>,
        updateIntervalMillis: Long = (1_000f / 30f).toLong(),
        coroutineScope: CoroutineScope = defaultScope,
    ): TripRealtimeStream<RealtimeVehicle> {
        // An empty vehicle list is rejected here, so the trip repository never receives one from
        // this path.
        require(vehicles.isNotEmpty()) {
            "Must specify one or more vehicles"
        }
        require(updateIntervalMillis > 0)
        return vehicleSpecificRepository.vehicleSpecificExtrapolatedRealtimeUpdates(
            vehicles = vehicles,
            updateIntervalMillis = updateIntervalMillis,
            coroutineScope = coroutineScope,
        )
    }

    companion object {
        /**
         * SupervisorJob keeps one failing child from cancelling the scope's other coroutines; no
         * dispatcher is set, so launches default to Dispatchers.Default.
         */
        private fun createDefaultScope() = CoroutineScope(
            SupervisorJob()
        )

        @JvmStatic
        fun createGeofencedRepository(
            sdk: ViadiSdk,
            module: RealtimeModule,
            websocketListenerWrapper: WebSocketListenerWrapper,
        ) = RealtimeGeofencedRepository(
            sdk,
            module.ioDispatcher,
            module.processDispatcher,
            webSocketListenerWrapper = websocketListenerWrapper,
        )

        /**
         * Unlike the geofenced factory, this one does not pass on the I/O dispatcher.
         */
        @JvmStatic
        fun createVehicleSpecificRepository(
            sdk: ViadiSdk,
            module: RealtimeModule,
            websocketListenerWrapper: WebSocketListenerWrapper,
        ) = RealtimeTripRepository(
            sdk,
            module.processDispatcher,
            websocketListenerWrapper,
        )
    }
}
