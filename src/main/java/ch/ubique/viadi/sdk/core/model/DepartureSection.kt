/*
 * Data class that passes its twelve shared properties to the Section base constructor, giving null
 * for the base's last argument, and adds a nullable railServiceInfos list. Its annotation has
 * Moshi generate DepartureSectionJsonAdapter, which handles all thirteen properties.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepartureSection(
        override val from: Checkpoint,
        override val to: Checkpoint,
        override val route: Route?,
        override val distance: Int?,
        override val polyline: String?,
        override val prePolyline: String?,
        override val postPolyline: String?,
        override val publibikeNetwork: String?,
        override val rentalServiceName: String?,
        override val mobilityCarAvailableUntil: Long?,
        override val type: SectionType,
        override val hints: List<Hint>,
        val railServiceInfos: List<RailServiceInfo>?
) : Section(from, to, route, distance, polyline, prePolyline, postPolyline, publibikeNetwork, rentalServiceName,
            mobilityCarAvailableUntil, type, hints, null)
