/*
 * Streams live vehicle positions for a fixed set of vehicles. One websocket carries updates for
 * the requested vehicle ids and is shared. Its updates are merged into a state map keyed by
 * vehicle id. On every ticker tick, each tracked vehicle's progress is extrapolated and placed on
 * its decoded route polyline. Other message kinds are forwarded unchanged.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehiclePositionExtrapolation
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.model.VehicleRoutePolyline
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.model.createExtrapolation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import ch.ubique.viadi.sdk.realtime.utils.tickerFlow
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

/**
 * Holds no per-stream state itself; each call to vehicleSpecificExtrapolatedRealtimeUpdates builds
 * its own socket, polylines and extrapolation map.
 */
class RealtimeTripRepository(
    coreSdk: ViadiSdk,
    private val processDispatcher: CoroutineDispatcher,
    private val webSocketListenerWrapper: WebSocketListenerWrapper,
) {

    /**
     * Computed once per repository; only the comma-separated vehicle ids are appended per stream.
     */
    private val websocketUrlVehicleSpecific: String =
        realtimeEnvironment[coreSdk.environment] + "/vehicles/update?vehicles="

    private fun rawVehicleSpecificRealtimeUpdates(
        vehicleIds: List<String>,
        coroutineScope: CoroutineScope,
    ): TripRealtimeStream<VehicleTrackingInformation> {
        // Each id is encoded separately so the commas stay separators, e.g. ids "a b" and "c" give
        // "a+b,c".
        val url = websocketUrlVehicleSpecific +
            vehicleIds.joinToString(separator = ",", transform = { URLEncoder.encode(it, "UTF-8") })
        // Replay 1 and sharing let the two collectors in the combine below use one socket
        // connection instead of opening two.
        return TripRealtimeStream(
            RealtimeWebsocket
                .startWebsocket(url, webSocketListenerWrapper)
                .shareIn(
                    scope = coroutineScope + processDispatcher,
                    started = SharingStarted.WhileSubscribed(),
                    replay = 1,
                )
        )
    }

    internal fun vehicleSpecificExtrapolatedRealtimeUpdates(
        vehicles: List<VehicleRouteInformation>,
        updateIntervalMillis: Long,
        coroutineScope: CoroutineScope,
    ): TripRealtimeStream<RealtimeVehicle> {
        // The ticker makes combine re-emit between server messages, so positions keep advancing
        // while no new update arrives.
        val ticker = tickerFlow(updateIntervalMillis)
        val rawUpstream = rawVehicleSpecificRealtimeUpdates(
            vehicleIds = vehicles.map { it.vehicleId },
            coroutineScope = coroutineScope,
        ).downstream

        // Polylines are decoded once per stream; if a vehicle id appears twice, the last route
        // wins.
        val vehicleRoutePolylines = vehicles.associate { route ->
            route.vehicleId to (route to VehicleRoutePolyline.decodePolyline(route))
        }
        // Lives as long as this stream, so each vehicle's extrapolation is created once and then
        // refined with every later update.
        val extrapolations = mutableMapOf<String, VehiclePositionExtrapolation>()

        // combine emits only after the raw messages, the state map and the ticker have each
        // produced a value. The zero stop timeout cancels upstream as soon as the last subscriber
        // leaves.
        return TripRealtimeStream(
            combine(
                // only pass on a message when its type differs from the previous one
                rawUpstream.distinctUntilChanged { old, new -> old.javaClass == new.javaClass },
                rawUpstream.scan(mapOf<String, VehicleTrackingInformation>()) { vehicleStates, message ->
                    if (message is RealtimeMessage.RealtimeVehicleUpdate) {
                        // Newer entries replace older ones per vehicle id, and expired entries are
                        // dropped so the map cannot grow without bound.
                        val now = System.currentTimeMillis()
                        (vehicleStates + message.vehicles.associateBy { it.vehicleId })
                            .filter { (_, update) -> update.expiryTime > now } // remove expired entries
                    } else {
                        // Messages that are not vehicle updates keep the accumulated state.
                        vehicleStates
                    }
                },
                ticker,
            ) { raw, processedVehicles, _ ->
                if (raw is RealtimeMessage.RealtimeVehicleUpdate) {
                    // Expiry is checked again here because a tick can arrive after an entry
                    // expired with no new message.
                    val now = System.currentTimeMillis()
                    RealtimeMessage.RealtimeVehicleUpdate(
                        vehicles = processedVehicles
                            .filter { (vehicleId, _) -> vehicleId in vehicleRoutePolylines }
                            .filter { (_, update) -> update.expiryTime > now }
                            .map { (vehicleId, update) ->
                                val (route, routePolyline) = vehicleRoutePolylines[vehicleId]!!
                                // Created from the first update seen for this vehicle and reused
                                // afterwards.
                                val extrapolation = extrapolations.getOrPut(vehicleId) {
                                    createExtrapolation(trackingInformation = update, currentTime = now)
                                }
                                // Must run before reading extrapolatedProgress, which the position
                                // and relativePosition below both use.
                                extrapolation.extrapolate(trackingInfo = update, now = now)
                                RealtimeVehicle(
                                    position = routePolyline.getPositionOnRoute(extrapolation.extrapolatedProgress),
                                    relativePosition = extrapolation.extrapolatedProgress,
                                    quality = update.quality,
                                    additionalData = update.additionalData,
                                    vehicleRoutePolyline = routePolyline,
                                    vehicleRouteInformation = route,
                                )
                            },
                    )
                } else {
                    // Non-update messages are forwarded as they are, only retyped to this stream's
                    // element type.
                    @Suppress("UNCHECKED_CAST")
                    raw as RealtimeMessage<RealtimeVehicle>
                }
            }.shareIn(
                scope = coroutineScope + processDispatcher,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 0),
                replay = 1,
            )
        )
    }
}
