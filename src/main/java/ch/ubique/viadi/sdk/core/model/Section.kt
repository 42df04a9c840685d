/*
 * Holds the data of one section running from one checkpoint to another, with many optional
 * details; only hints has a default, an empty list.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Section(
  open val from: Checkpoint,
  open val to: Checkpoint,
  open val route: Route?,
  open val distance: Int?,
  open val polyline: String?,
  open val prePolyline: String?,
  open val postPolyline: String?,
  open val publibikeNetwork: String?,
  open val rentalServiceName: String?,
  open val mobilityCarAvailableUntil: Long?,
  open val type: SectionType,
  open val hints: List<Hint> = emptyList(),
  open val elevationProfile: ElevationProfile?,
)
