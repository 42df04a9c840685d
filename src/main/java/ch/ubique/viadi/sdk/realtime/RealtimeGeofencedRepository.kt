/*
 * Turns a websocket stream of vehicle tracking messages into a stream of realtime vehicles placed
 * on their routes and limited to a bounding box. The raw stream sends the bounding box filter to
 * the server when the socket callback fires, and again when a new box is not covered by the
 * previous one. Tracking updates are accumulated per vehicle id. Each newly seen id is marked as
 * loading while its route information and polyline are fetched over HTTP in chunks. A combine of
 * the current message type, the accumulated tracking and route data, the filter and a ticker
 * recomputes extrapolated positions on every tick, and the result is shared with a replay of one.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehiclePositionExtrapolation
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.model.VehicleRoutePolyline
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.model.createExtrapolation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import ch.ubique.viadi.sdk.realtime.utils.rateLimit
import ch.ubique.viadi.sdk.realtime.utils.tickerFlow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update

@Suppress("TooManyFunctions")
class RealtimeGeofencedRepository(
    coreSdk: ViadiSdk,
    private val ioDispatcher: CoroutineDispatcher,
    internal val processDispatcher: CoroutineDispatcher,
    internal val webSocketListenerWrapper: WebSocketListenerWrapper
) {

    private val websocketUrlGeofenced: String = realtimeEnvironment[coreSdk.environment] + "/vehicles/update?all=true"
    private val moshi = Moshi.Builder().build()
    private val boundingBoxJsonAdapter: JsonAdapter<BoundingBoxFilter> = moshi.adapter(BoundingBoxFilter::class.java)
    private val vehiclesInformationService: VehiclesInformationService =
        coreSdk.createService(VehiclesInformationService::class.java)

    @Suppress("UnusedPrivateMember")
    private sealed interface VehicleRouteInfoState {
        // Loading marks an id whose route request is already in flight, so the next accumulated
        // map does not request it again; such vehicles are not emitted until their entry becomes
        // Data.
        data object Loading : VehicleRouteInfoState
        data class Data(
            val vehicleRouteInformation: VehicleRouteInformation,
            val polyline: VehicleRoutePolyline
        ) : VehicleRouteInfoState
    }

    /**
     * Fetches route information in chunks of at most 20 ids, one chunk after another, and merges
     * each chunk into the shared map as it arrives. For example, 45 ids give chunks of 20, 20 and
     * 5; if the second chunk fails, only its 20 ids are removed and the others keep their Data.
     */
    private suspend fun loadVehiclesRouteInformation(
        vehicleIds: List<String>,
        cumulatedRouteInfos: MutableStateFlow<Map<String, VehicleRouteInfoState>>
    ) {
        val maxRouteInfo = 20
        // coroutineScope makes the caller suspend until every chunk is done, so the onEach that
        // calls this does not handle the next tracking map before then.
        coroutineScope {
            launch(ioDispatcher) {
                vehicleIds.chunked(maxRouteInfo).forEach { chunk ->
                    runCatching {
                        // Polyline decoding runs inside runCatching, so a decode error also drops
                        // the whole chunk.
                        getVehiclesRouteInformation(chunk).map { it to VehicleRoutePolyline.decodePolyline(it) }
                    }.onSuccess { vehicleRoutePolyline ->
                        cumulatedRouteInfos.update {
                            it + vehicleRoutePolyline.associate { it.first.vehicleId to VehicleRouteInfoState.Data(it.first, it.second) }
                        }
                    }.onFailure {
                        // drop the failed chunk so that it is requested again on the next update
                        cumulatedRouteInfos.update {
                            // Removing the keys rather than resetting them means a later tracking
                            // map sees these ids as new and marks them Loading again.
                            it.toMutableMap()
                                .apply { keys.removeAll(chunk) }
                                .toMap()
                        }
                    }
                }
            }
        }
    }

    private fun rawGeofencedRealtimeUpdates(
        coroutineScope: CoroutineScope
    ): GeofencedRealtimeStreamImpl<VehicleTrackingInformation> {
        return object : GeofencedRealtimeStreamImpl<VehicleTrackingInformation>() {
            /**
             * The callback receives the websocket; storing it lets updateBoundingBoxFilter send,
             * and replaying the last known filter with forceSend restores the server-side box.
             * shareIn keeps one upstream socket flow for all collectors while any subscriber
             * exists.
             */
            override val downstream = RealtimeWebsocket.startWebsocket(
                websocketUrlGeofenced,
                webSocketListenerWrapper
            ) {
                websocket = it
                boundingBoxFilter.value?.let { updateBoundingBoxFilter(it, forceSend = true) }
            }.shareIn(coroutineScope + processDispatcher, SharingStarted.WhileSubscribed(), 1)

            override fun updateBoundingBoxFilter(
                newBoundingBoxFilter: BoundingBoxFilter,
                forceSend: Boolean
            ) {
                // The filter is stored even when nothing is sent, so a later coverage check
                // compares against the newest box rather than the last one sent.
                val shouldReconnect = !newBoundingBoxFilter.isCoveredBy(boundingBoxFilter.value)
                boundingBoxFilter.value = newBoundingBoxFilter
                if (shouldReconnect || forceSend)
                    // Before the callback has stored a websocket this send is skipped, but the
                    // stored filter is sent once the callback runs.
                    this.websocket?.send(boundingBoxJsonAdapter.toJson(newBoundingBoxFilter))
            }
        }
    }

    internal fun geofencedExtrapolatedRealtimeUpdates(
        updateIntervalMillis: Long,
        coroutineScope: CoroutineScope
    ): GeofencedRealtimeStream<RealtimeVehicle> {

        val impl = this.rawGeofencedRealtimeUpdates(coroutineScope)

        val downstream = impl.downstream

        val ticker = tickerFlow(updateIntervalMillis)

        val cumulatedRouteInfos = MutableStateFlow<Map<String, VehicleRouteInfoState>>(emptyMap())
        // Builds a map from vehicle id to its latest tracking information, where a newer update
        // for the same id replaces the older one.
        val cumulatedTrackingInfos = downstream
            .scan(emptyMap<String, VehicleTrackingInformation>()) { map, message ->
                if (message is RealtimeMessage.RealtimeVehicleUpdate<VehicleTrackingInformation>) {
                    val now = System.currentTimeMillis()
                    // Expired entries are pruned only when a vehicle update arrives; a vehicle
                    // whose expiryTime has passed stays in the map until the next update, and the
                    // combine step filters it again.
                    map.toMutableMap().apply {
                        message.vehicles.forEach {
                            put(
                                it.vehicleId,
                                it
                            )
                        }
                    }.filterValues { it.expiryTime > now }
                } else {
                    // Non-vehicle messages keep the previous map unchanged.
                    map
                }
            }.rateLimit(250)
            .onEach { message ->
                var newVehicles = emptyList<String>()
                // MutableStateFlow.update may rerun its lambda on contention, so newVehicles is
                // assigned inside it and ends up matching the state that was actually applied.
                cumulatedRouteInfos.update { currentState ->
                    message.keys.filterNot { currentState.containsKey(it) }.let { itNewVehicles ->
                        newVehicles = itNewVehicles
                        currentState + itNewVehicles.associateWith { VehicleRouteInfoState.Loading }
                    }
                }
                if (newVehicles.isNotEmpty()) {
                    loadVehiclesRouteInformation(newVehicles, cumulatedRouteInfos)
                }
            }

        // combine emits nothing until every input has emitted, so no vehicles appear before a
        // bounding box filter has been set.
        val boundingBoxFilter = impl.boundingBoxFilter.filterNotNull()

        // Extrapolation state per vehicle id persists across ticks; combine runs its transform one
        // call at a time, so this plain map is not touched concurrently by this flow.
        val extrapolatedPositionInternals = mutableMapOf<String, VehiclePositionExtrapolation>()
        // The raw downstream, deduplicated by message class, only tells which message type is
        // current; vehicle data comes from the accumulated maps. The ticker triggers a
        // recomputation every interval even when no new message arrives.
        val realtimeWithExtrapolation = combine(
            downstream
                .distinctUntilChanged { old: RealtimeMessage<VehicleTrackingInformation>, message ->
                    old.javaClass == message.javaClass
                },
            cumulatedTrackingInfos,
            cumulatedRouteInfos,
            boundingBoxFilter,
            ticker
        ) { message, itCumulatedTrackingInfos, itCumulatedRouteInfos, filter, _ ->
            if (message is RealtimeMessage.RealtimeVehicleUpdate<VehicleTrackingInformation>) {
                val newMessage = message.vehicles
                val now = System.currentTimeMillis()
                // A vehicle is emitted only if its route is loaded, it has not expired, and either
                // a custom filter is set or the filter's level is at most the route's level. For
                // example, filter level 3 shows a route of level 5 but hides one of level 2.
                RealtimeMessage.RealtimeVehicleUpdate(
                    itCumulatedTrackingInfos
                        .filterKeys { itCumulatedRouteInfos[it] is VehicleRouteInfoState.Data }
                        .map { (k, it) ->
                            it to (itCumulatedRouteInfos[k] as VehicleRouteInfoState.Data)
                        }
                        .filter { (information, routeInfo) ->
                            val visibleOnFilterLevel =
                                (!filter.customFilter.isNullOrEmpty())
                                        || filter.filterLevel <= routeInfo.vehicleRouteInformation.filterLevel
                            val currentlyValid = information.expiryTime > now
                            val ret = visibleOnFilterLevel
                                    && currentlyValid
                            ret
                        }
                        .map {
                            val (information, routeInfo) = it
                            // getOrPut creates the extrapolation on first sight; extrapolate then
                            // updates it in place with the latest information and time, and the
                            // resulting progress is mapped onto the polyline.
                            val positionInternals = extrapolatedPositionInternals.getOrPut(
                                key = information.vehicleId
                            ) { createExtrapolation(information, now) }
                            positionInternals.extrapolate(information, now)
                            val position =
                                routeInfo.polyline.getPositionOnRoute(positionInternals.extrapolatedProgress)
                            RealtimeVehicle(
                                position = position,
                                relativePosition = positionInternals.extrapolatedProgress,
                                quality = information.quality,
                                additionalData = information.additionalData,
                                vehicleRoutePolyline = routeInfo.polyline,
                                vehicleRouteInformation = routeInfo.vehicleRouteInformation
                            )
                        }.filter {
                            // The bounding box is applied after extrapolation, so a vehicle that
                            // moves out of the box disappears on a later tick.
                            filter.contains(it.position)
                        }
                )
            } else {
                // Other message types pass through unchanged; the unchecked cast only changes the
                // static type parameter and converts nothing.
                @Suppress("UNCHECKED_CAST")
                message as RealtimeMessage<RealtimeVehicle>
            }
        }
            .distinctUntilChanged { old, message ->
                isSameMessageClassExceptVehicleUpdate(
                    old,
                    message
                )
            }
            .shareIn(coroutineScope + processDispatcher, SharingStarted.WhileSubscribed(0), 1)

        // Filter changes go to the raw stream, which sends them over the socket and updates the
        // boundingBoxFilter that feeds the combine above.
        return object : GeofencedRealtimeStream<RealtimeVehicle> {
            override val downstream: Flow<RealtimeMessage<RealtimeVehicle>> =
                realtimeWithExtrapolation

            override fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter) {
                impl.updateBoundingBoxFilter(newBoundingBoxFilter)
            }
        }
    }

    /**
     * require throws IllegalArgumentException for an empty list; the chunks built by
     * loadVehiclesRouteInformation are never empty.
     */
    internal suspend fun getVehiclesRouteInformation(
        vehicleIds: List<String>
    ): List<VehicleRouteInformation> {
        return withContext(ioDispatcher) {
            require(vehicleIds.isNotEmpty()) { "Must specify one or more vehicle IDs" }
            vehiclesInformationService.getVehiclesRouteInformation(vehicleIds)
        }
    }

    companion object {
        // vehicle updates always pass, other messages only when their type changes
        private fun isSameMessageClassExceptVehicleUpdate(
            old: RealtimeMessage<RealtimeVehicle>,
            message: RealtimeMessage<RealtimeVehicle>
        ): Boolean {
            return if (message is RealtimeMessage.RealtimeVehicleUpdate) {
                false
            } else {
                old.javaClass == message.javaClass
            }
        }
    }
}
