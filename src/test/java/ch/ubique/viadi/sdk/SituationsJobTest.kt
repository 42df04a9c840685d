/*
 * Runs the SDK's reconstruction module against the local server that ViadiStub starts:
 * departure-board situations, the attribute legend, connection situations, trip reconstruction and
 * the error codes the server sends back. Each call builds a new ReconstructionModule over a new
 * SDK on the INT environment, and data() turns a Result into its payload or fails the test.
 * startServer runs before each test, so the server's address properties are set before any SDK is
 * built.
 */
package ch.ubique.viadi.sdk

import org.robolectric.RuntimeEnvironment
import android.content.Context
import ch.mnc.zvv.oneapp.integration.R
import ch.ubique.viadi.sdk.core.SdkEnvironment
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.core.model.ViadiErrorCode
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The situations jobs, with the SDK built as the app's Koin module builds it, against the local stand-in. */
@RunWith(RobolectricTestRunner::class)
class SituationsJobTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The key defaults to the app's configured key resource; passing another one lets a test see
     * how the server treats it.
     */
    private fun module(apiKey: String = context.getString(R.string.viadi_api_key)) = ReconstructionModule(
        viadiSdk = ViadiSdk.Builder(appContext = context, apiKey = apiKey).environment(SdkEnvironment.INT).build()
    )

    /**
     * Unwraps a Success to its data; any other Result fails the test with an AssertionError that
     * shows the whole result.
     */
    private fun <T> Result<T>.data(): T = (this as? Result.Success)?.data ?: throw AssertionError("failed: $this")

    @Before
    fun startServer() {
        // Reading port starts the server on first use only and sets viadi.baseUrl and
        // viadi.realtimeUrl; later tests reuse the same server.
        ViadiStub.port
    }

    @Test
    fun situationsOfADepartureBoardAndTheAttributeLegend() = runBlocking {
        val alerts = module().getSituationsForDepartures("Zürich, Bellevue", System.currentTimeMillis(), "de").data().alerts
        assertEquals(listOf("Bauarbeiten am Bellevue"), alerts.map { it.header })

        val legend = module().getServiceAttributeLegend("en").data()
        assertEquals("Bicycles carried", legend["FA"])
    }

    @Test
    fun situationsOfAConnectionAndItsVehicle() = runBlocking {
        val now = System.currentTimeMillis()
        // A single leg of ten minutes, from now to now + 600_000 ms; both the situations request
        // and the reconstruction use it.
        val leg = TripReconstructionInfo.create("Zürich Wiedikon", "8503011", null, "Zürich Hardbrücke", "8503020", null, now, now + 600_000, emptyList())
        // One connection made of the one leg; single() below requires exactly one entry in the
        // returned list.
        val situations = module().getSituations(SituationsForConnectionRequest(listOf(listOf(leg)), "en")).data()
        assertEquals(listOf("Platform change at Hardbrücke"), situations.single().messages.map { it.head })

        val vehicle = module().getTripReconstruction(listOf(leg), "en").data().single()
        assertTrue(vehicle.vehicleId.startsWith("S3:"))
        assertTrue(vehicle.startRelativeToPolyline < vehicle.endRelativeToPolyline)
    }

    @Test
    fun errorsCarryTheServersCode() = runBlocking {
        // The cast throws if the call succeeds, so it also checks that an unknown station yields
        // an error.
        val unknown = module().getSituationsForDepartures("Nowhere", System.currentTimeMillis(), "de") as Result.Error
        assertEquals(ViadiErrorCode.START_POINT_NOT_FOUND, unknown.errorCode)
        assertEquals("unknown station: Nowhere", unknown.message)

        val noKey = module(apiKey = "").getServiceAttributeLegend("de") as Result.Error
        assertEquals(ViadiErrorCode.INVALID_API_KEY, noKey.errorCode)
    }
}
