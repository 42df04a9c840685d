/*
 * Exposes the reconstruction backend as suspend calls that each return a Result. Every call
 * switches to the module's dispatcher and runs the Retrofit request inside the core SDK's
 * requestWithErrorParsing wrapper. The service and a Moshi adapter are created once, when the
 * module is constructed. Trip reconstruction turns its list of infos into one query string before
 * making the call.
 */
package ch.ubique.viadi.sdk.hafas

import android.util.Base64

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.hafas.model.ReconstructionVehicleRouteInformation
import ch.ubique.viadi.sdk.hafas.model.SituationTextSize
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnection
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import ch.ubique.viadi.sdk.hafas.model.StationAlerts
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every public call runs on this dispatcher, which defaults to Dispatchers.Default.
 */
public class ReconstructionModule internal constructor(
    viadiSdk: ViadiSdk,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    internal val coreSdk: ViadiSdk = viadiSdk

    /**
     * The Retrofit service is created once from the core SDK and reused by every request.
     */
    internal val service: ReconstructionService = coreSdk.createService(ReconstructionService::class.java)

    /**
     * A plain Moshi instance with only its built-in adapters, used only to build the trip info
     * adapter.
     */
    private val moshi = Moshi.Builder().build()

    internal val tripReconstructionInfoJsonAdapter: JsonAdapter<TripReconstructionInfo> =
        moshi.adapter(TripReconstructionInfo::class.java)

    /**
     * Returns attribute keys mapped to their text in the requested language.
     */
    public suspend fun getServiceAttributeLegend(language: String): Result<Map<String, String>> =
        withContext(dispatcher) { coreSdk.requestWithErrorParsing { service.getAttributeLegend(language) } }

    public suspend fun getSituations(request: SituationsForConnectionRequest): Result<List<SituationsForConnection>> =
        withContext(dispatcher) { coreSdk.requestWithErrorParsing { service.getSituationsForConnections(request) } }

    public suspend fun getSituationsForDepartures(
        stationName: String,
        unixtimestampInMs: Long,
        language: String
    ): Result<StationAlerts> = withContext(dispatcher) {
        coreSdk.requestWithErrorParsing {
            service.getSituationsForDepartures(stationName, unixtimestampInMs, language)
        }
    }

    public suspend fun getTripReconstruction(
        tripReconstructionInfos: List<TripReconstructionInfo>,
        language: String,
        textSize: SituationTextSize = SituationTextSize.S
    ): Result<List<ReconstructionVehicleRouteInformation>> = withContext(dispatcher) {
        // Each info is serialized to JSON, Base64 encoded and the results are joined by commas
        val reconstructionInfos = tripReconstructionInfos
            .map { tripReconstructionInfoJsonAdapter.toJson(it) }
            .map { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
            .joinToString(separator = ",")
        // toByteArray encodes as UTF-8, and NO_WRAP keeps each Base64 chunk free of newlines so
        // commas stay the only separators. An empty input list still sends the request, with an
        // empty reconstructionInfos value.
        coreSdk.requestWithErrorParsing { service.getTripReconstruction(reconstructionInfos, language, textSize) }
    }
}
