/*
 * Retrofit interface that fetches route information for several vehicle ids in one GET request.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation

import retrofit2.http.GET
import retrofit2.http.Query

internal interface VehiclesInformationService {
    /**
     * Retrofit sends the list as repeated vehicleIds query parameters.
     */
    @GET("v1/polyline/map")
    suspend fun getVehiclesRouteInformation(
        @Query("vehicleIds") vehicleIds: List<String>,
    ): List<VehicleRouteInformation>
}
