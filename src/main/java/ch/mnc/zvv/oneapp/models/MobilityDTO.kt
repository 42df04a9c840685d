/*
 * Gson-mapped shapes of a mobility response: stations, each with details and per-category vehicle
 * availabilities, plus the list of vehicle categories. Availabilities and station categories refer
 * to categories by integer id, which matches Category.id.
 */
package ch.mnc.zvv.oneapp.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object MobilityDTO {

    data class Response(
        val stations: List<Station>,
        val vehicleCategories: List<Category>
    )

    data class Category(
        val id: Int,
        val name: String,
        val sort: Int
    )

    data class Station(
        @SerializedName("station") val details: Details,
        val availableVehicles: List<Availability>
    )

    /**
     * Groups a vehicle model's category id with its return-trip availability slots.
     */
    data class Availability(val vehiclemodel: VehicleModel, val availabilities: Availabilities) {
        data class VehicleModel( val categoryid: Int )

        data class Availabilities(
            @SerializedName("return")
            val returnTrip: List<AvailabilityItem>)
        /**
         * Keeps the raw start time as text and parses it again on each read of from.
         */
        data class AvailabilityItem(private val datefrom: String ) {
            /**
             * The pattern requires exactly seconds precision with no fraction or zone, so
             * "2020-01-01T08:30:00" parses, while "…08:30" or "…08:30:00Z" throws
             * DateTimeParseException.
             */
            private fun formatDateTime(input: String): LocalDateTime =
                LocalDateTime.parse(input, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

            val from
                get() = formatDateTime(datefrom)
        }
    }

    data class Details(
        val id: Int,
        val name: String,
        val geocoordinate: Geocoordinate,
        val address: Address?,
        val vehiclecategories: List<VehicleCategory>?,
    ) {
        /**
         * Builds a new LatLng from the geocoordinate on every call.
         */
        fun getLatLng() = LatLng(geocoordinate.latitude, geocoordinate.longitude)

        data class Address(
            val street: String?,
            val housenumber: String?
        ) {
            // Returns null without a street. A null housenumber still leaves the separating space,
            // so street "Main" gives "Main ".
            fun getFullAddress(): String? {
                if (street != null) {
                    return "$street ${housenumber ?: ""}"
                }
                return null
            }
        }

        data class Geocoordinate(
            val latitude: Double,
            val longitude: Double
        )

        data class VehicleCategory(
            val id: Int,
            val numberofvehicles: Int,
        )
    }
}
