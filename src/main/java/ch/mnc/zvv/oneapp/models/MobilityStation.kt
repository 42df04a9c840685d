/*
 * Converts station and category DTOs into a station model with a sorted vehicle list, and
 * classifies vehicle categories by numeric id. The secondary constructor copies the station
 * details and delegates vehicle building to vehiclesOf. That function looks up each vehicle's
 * category with CategoryId.fromId and reads its availability time against the current clock.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.business.map.Identifiable
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class MobilityStation(
    val id: Int,
    val name: String,
    val address: String?,
    val coordinate: LatLng,
    val vehicles: List<Vehicle>,
): Identifiable {

    /**
     * The address is flattened with getFullAddress, and a missing address stays null.
     */
    constructor(
        stationInfo: MobilityDTO.Station,
        vehicleCategories: List<MobilityDTO.Category>
    ): this(
        id = stationInfo.details.id,
        name = stationInfo.details.name,
        address = stationInfo.details.address?.getFullAddress(),
        coordinate = stationInfo.details.getLatLng(),
        vehicles = vehiclesOf(stationInfo, vehicleCategories)
    )

    /**
     * The identifier is the decimal string of id, so id 2305 gives "2305".
     */
    override fun getIdentifier(): String {
        return id.toString()
    }

    data class Vehicle(
        val name: String,
        val type: CategoryId,
        val count: Int,
        val availableFrom: String?,
        val sort: Int
    )

    /**
     * Each id is matched against the vehiclemodel categoryid from the DTO, and UNKNOWN(-1) is the
     * fallback fromId returns.
     */
    enum class CategoryId(val id: Int) {
        ECONOMY_ELECTRO(83105),
        COMBI_ELECTRO(83106),
        BUDGET_ELECTRO(83104),
        MINIVAN_ELECTRO(83107),

        EMOTION_ELECTRO(83108),

        TRANSPORT_ELECTRO(83171),
        ECONOMY(2305),
        COMBI(2306),
        BUDGET(2313),
        MINIVAN(2310),
        EMOTION(79293),
        TRANSPORT(2312),
        CABRIO(2309),

        UNKNOWN(-1);

        /**
         * Electro and plain variants share one icon, and UNKNOWN falls back to the transport icon.
         */
        fun getIcon(): Int {
            return when (this) {
                ECONOMY_ELECTRO, ECONOMY -> R.drawable.ic_mobility_economy
                COMBI_ELECTRO, COMBI -> R.drawable.ic_mobility_combi
                BUDGET_ELECTRO, BUDGET -> R.drawable.ic_mobility_budget
                MINIVAN_ELECTRO, MINIVAN -> R.drawable.ic_mobility_minivan
                EMOTION_ELECTRO, EMOTION -> R.drawable.ic_mobility_emotion
                TRANSPORT_ELECTRO, TRANSPORT -> R.drawable.ic_mobility_transport
                CABRIO -> R.drawable.ic_mobility_cabrio
                else -> R.drawable.ic_mobility_transport
            }
        }

        fun isElectro(): Boolean {
            return listOf(
                ECONOMY_ELECTRO,
                COMBI_ELECTRO,
                BUDGET_ELECTRO,
                MINIVAN_ELECTRO,
                EMOTION_ELECTRO,
                TRANSPORT_ELECTRO,
            ).contains(this)
        }

        companion object {
            /**
             * Any id not listed, such as 12345, yields UNKNOWN rather than null.
             */
            fun fromId(id: Int): CategoryId {
                return entries.find { it.id == id } ?: UNKNOWN
            }
        }
    }

    companion object {
        /**
         * Fixed sample with one vehicle that has no start time and one that starts at a fixed
         * future time.
         */
        fun mock(): MobilityStation = MobilityStation(
            id = 2305,
            name = "Bern Parking Casino",
            address = "Kochergasse 1",
            coordinate = LatLng(46.9466, 7.4476),
            vehicles = listOf(
                Vehicle("Budget", CategoryId.BUDGET, 2, null, 1),
                Vehicle("Budget", CategoryId.EMOTION_ELECTRO, 1, "22.01.2040 11:00", 2),
            )
        )

        // Skips vehicles without a known category, station category or return trip start; sorted by category sort order
        private fun vehiclesOf(
            stationInfo: MobilityDTO.Station,
            vehicleCategories: List<MobilityDTO.Category>
        ): List<Vehicle> {
            // Each available-vehicle entry yields at most one Vehicle, and the result is sorted
            // stably in ascending order of category sort.
            return stationInfo.availableVehicles.mapNotNull {
                val category = vehicleCategories.find {c ->  c.id == it.vehiclemodel.categoryid} ?: return@mapNotNull null
                // The count comes from the station's per-category entry, so two vehicles of the
                // same category both carry that category's count.
                val availableVehicles = stationInfo.details.vehiclecategories?.find{ c -> c.id == it.vehiclemodel.categoryid } ?: return@mapNotNull null
                val availableFrom = it.availabilities.returnTrip.firstOrNull()?.from ?: return@mapNotNull null
                // The display name drops " Electro", so "Combi Electro" becomes "Combi".
                Vehicle(
                    name = category.name.replace(" Electro", ""),
                    type = CategoryId.fromId(it.vehiclemodel.categoryid),
                    count = availableVehicles.numberofvehicles,
                    availableFrom = if (availableFrom.isAfter(LocalDateTime.now())) {
                        // A future start of 2040-01-22T11:00 formats as "22.01.40 11:00".
                        availableFrom.format(DateTimeFormatter.ofPattern("dd.MM.yy HH:mm"))
                    } else {
                        // A start time at or before now gives null.
                        null
                    },
                    sort = category.sort
                )
            }.sortedWith { a, b -> compareValues(a.sort, b.sort) }
        }
    }

}
