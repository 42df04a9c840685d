package ch.ubique.viadi.sdk

import android.content.Context
import org.robolectric.RuntimeEnvironment
import ch.mnc.zvv.oneapp.integration.R
import ch.ubique.viadi.sdk.core.SdkEnvironment
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo
import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import ch.ubique.viadi.sdk.realtime.RealtimeWebsocket
import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import ch.ubique.viadi.sdk.realtime.model.LatLng
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The realtime jobs of the maps, with the SDK built as the app's Koin module builds it, against the local stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealtimeJobTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val sdk by lazy {
        ViadiSdk.Builder(appContext = context, apiKey = context.getString(R.string.viadi_api_key)).environment(SdkEnvironment.INT).build()
    }

    @Before
    fun startServer() {
        ViadiStub.port
    }

    @Test
    fun geofencedVehiclesStayInTheBox() = runBlocking {
        val stream = RealtimeModule(viadiSdk = sdk).geofencedExtrapolatedRealtimeUpdates(100L)
        val box = BoundingBoxFilter(LatLng(47.42, 8.50), LatLng(47.35, 8.57))
        stream.updateBoundingBoxFilter(box)
        val vehicles = withTimeout(20_000) {
            stream.downstream.filterIsInstance<RealtimeMessage.RealtimeVehicleUpdate<RealtimeVehicle>>()
                .map { it.vehicles }.first { it.isNotEmpty() }
        }
        assertTrue(vehicles.all { it.position in box && it.relativePosition in 0.0..1.0 })
        // the box's diagonal of about 9 km hides the lines meant for closer views (filter level 2: buses and boats)
        assertTrue(vehicles.all { it.vehicleRouteInformation.filterLevel >= 2 })
    }

    @Test
    fun aNullMessageIsAnEmptyUpdate() = runBlocking {
        // the server's socket, with a JSON null in place of its first list of positions
        val nullFirst = object : WebSocketListenerWrapper() {
            override fun wrap(request: Request, webSocketListener: WebSocketListener) = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = webSocketListener.onMessage(webSocket, "null")
            }
        }
        val update = withTimeout(20_000) {
            RealtimeWebsocket.startWebsocket("ws://127.0.0.1:${ViadiStub.port}/vehicles/update?all=true", nullFirst)
                .filterIsInstance<RealtimeMessage.RealtimeVehicleUpdate<VehicleTrackingInformation>>().first()
        }
        assertTrue(update.vehicles.isEmpty())
    }

    @Test
    fun aTrackedLegsVehicleMovesBetweenUpdates() = runBlocking {
        // a tram 4 leg from its first stop that left 4 minutes ago: the stand-in's tram 4 runs 12 minutes every 7, so the
        // trip nearest that departure is on its way on any clock, and stays so for the whole test
        val departure = System.currentTimeMillis() - 240_000
        val leg = TripReconstructionInfo.create("Zürich, Central", "8591067", null, "Zürich, Paradeplatz", "8591424", null, departure, departure + 480_000, emptyList())
        val route = (ReconstructionModule(viadiSdk = sdk).getTripReconstruction(listOf(leg), "de") as Result.Success).data.single()
        // a tick every 50 ms, while the server sends a position once a second
        val positions = withTimeout(20_000) {
            RealtimeModule(viadiSdk = sdk).vehicleSpecificExtrapolatedRealtimeUpdates(listOf(route), 50L).downstream
                .filterIsInstance<RealtimeMessage.RealtimeVehicleUpdate<RealtimeVehicle>>()
                .mapNotNull { it.vehicles.singleOrNull() }.take(8).toList()
        }
        assertTrue(positions.all { it.vehicleRouteInformation.vehicleId == route.vehicleId })
        assertTrue(positions.zipWithNext().all { (a, b) -> b.relativePosition >= a.relativePosition })
        assertTrue(positions.last().relativePosition > positions.first().relativePosition)
        assertTrue(positions.last().position != positions.first().position)
    }
}
