/*
 * Holds one transit route read from JSON by a generated Moshi adapter: names, operator,
 * destination, colors, alerts and intermediate sections.
 */
package ch.ubique.viadi.sdk.core.model

import annotations.TransportIcon
import com.squareup.moshi.JsonClass

/**
 * Absent list or flag keys fall back to empty lists or false.
 */
@JsonClass(generateAdapter = true)
data class Route(
    val name: String,
    val infoName: String,
    val company: String,
    val companyName: String,
    val destination: String,
    @property:TransportIcon
    val transportTypeIcon: Int,
    val extendedRouteType: Int,
    val tripId: String?,
    val vehicleId: String,
    val color: String,
    val textColor: String,
    val attributes: List<Attribute> = emptyList(),
    val hasInfo: Boolean = false,
    val hasTrouble: Boolean = false,
    val hims: List<ServiceAlert> = emptyList(),
    val sections: List<IntermediateSection> = emptyList(),
    val occupancy: Float?
)
