package ch.ubique.viadi.sdk.hafas

import ch.ubique.viadi.sdk.hafas.model.ReconstructionVehicleRouteInformation
import ch.ubique.viadi.sdk.hafas.model.SituationTextSize
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnection
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import ch.ubique.viadi.sdk.hafas.model.StationAlerts

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Relative paths resolve against the base URL of the Retrofit instance behind
 * coreSdk.createService. Because the functions are suspend, Retrofit returns the decoded body
 * directly and throws on a non-2xx response instead of returning it. The only POST is
 * situationsForConnections, which sends its request as a body. The other calls pass everything as
 * query parameters.
 */
internal interface ReconstructionService {

    /**
     * The fahrtreconstruction service returns the reconstructed vehicle routes for the given trips.
     * @param reconstructionInfos Base64 encoded TripReconstructionInfo entries, separated by commas
     */
    @GET("v1/aggregator/fahrtreconstruction")
    suspend fun getTripReconstruction(
        @Query("reconstructionInfos") reconstructionInfos: String,
        @Query("language") language: String,
        @Query("textSize") textSize: SituationTextSize
    ): List<ReconstructionVehicleRouteInformation>

    /**
     * The attributeLegend service returns a map containing all possible
     * attributes in a given language.
     */
    @GET("v1/aggregator/attributeLegend")
    suspend fun getAttributeLegend(@Query("language") language: String): Map<String, String>

    /**
     * The stationAlerts service returns an aggregation of all situations for connections for a departure.
     * @param stationName a string representation of a station
     * @param unixtimestampInMs the timestamp at which you want to get situations for connections for departures
     */
    @GET("v1/aggregator/stationAlerts")
    suspend fun getSituationsForDepartures(
        @Query("stationName") stationName: String,
        @Query("time") unixtimestampInMs: Long,
        @Query("language") language: String
    ): StationAlerts

    /**
     * The situationsForConnections service returns an aggregation of all situations
     * for the requested connections.
     */
    @POST("v1/aggregator/situationsForConnections")
    suspend fun getSituationsForConnections(@Body request: SituationsForConnectionRequest): List<SituationsForConnection>
}
