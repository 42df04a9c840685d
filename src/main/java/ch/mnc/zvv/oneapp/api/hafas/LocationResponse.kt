/*
 * Models a location search reply parsed with Gson, where each list element wraps either a stop or
 * a coordinate location. The element's getters read the stop first and fall back to the coordinate
 * fields. Stops derive a transport means from their products value, and coordinate locations
 * derive a search id from their type when one is set.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("stopLocationOrCoordLocation")
    val elements: List<StopLocationOrCoordLocation>?
) {
    data class StopLocationOrCoordLocation(
        @SerializedName("StopLocation")
        val stopLocation: StopLocation? = null,
        @SerializedName("CoordLocation")
        val coordLocation: CoordLocation? = null
    ) {
        /**
         * Each getter returns the stop's value when a stop is present and the coordinate value
         * otherwise, so the result is null only when neither wrapper is set.
         */
        fun getHafasId(): String? = stopLocation?.extId ?: coordLocation?.id

        fun getLat(): Double? = stopLocation?.lat ?: coordLocation?.lat

        fun getLon(): Double? = stopLocation?.lon ?: coordLocation?.lon

        fun getName(): String? = stopLocation?.name ?: coordLocation?.name
    }

    data class StopLocation(
        val name: String,
        val extId: String,
        val lat: Double,
        val lon: Double,
        val productAtStop: List<TripResponse.Product>?,
        private val products: Int?
    ) {
        // First transport mean whose bit is set in the products mask
        fun getTransport(): TransportMeans? {
            // When several means match, the order of this list decides the result, so a mask
            // matching both Tram and Bus yields Tram; a null products value returns null without
            // checking.
            return products?.let { p ->
                listOf(
                    TransportMeans.Train,
                    TransportMeans.Tram,
                    TransportMeans.Bus,
                    TransportMeans.Mountain,
                    TransportMeans.Boat,
                    TransportMeans.Night
                ).find { it.isPartOfTransportMean(p) }
            }
        }
    }

    data class CoordLocation(
        val name: String,
        val id: String,
        val lat: Double,
        val lon: Double,
        var type: CoordLocationType? = null,
        val refinable: Boolean = false
    ) {
        /**
         * Recomputed on every read, it falls back to the raw id when no type is set or the type
         * gives null.
         */
        val searchId: String
            get() = type?.searchIdFromType(id, name, lat, lon) ?: id
    }
}
