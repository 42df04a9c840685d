package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

/**
 * @property name a human readable name for this location
 * @property splitMainPart a part of the name which is usually the city/municipal of the [Location]
 * @property splitSecondaryPart a second part of the name split-up which is usually the extra info of the [Location] e.g. street name and house number
 * @property latitude in degree
 * @property longitude in degree
 * @property type type of location which determines wether the search found a [LocationType.STATION] or a street [LocationType.ADDRESS] for example
 * @property stationId If a station was found with this location, ths is the corresponding ID
 */
@JsonClass(generateAdapter = true)
data class Location(
    val name: String,
    val splitMainPart: String?,
    val splitSecondaryPart: String?,
    val latitude: Double,
    val longitude: Double,
    val type: LocationType,
    val stationId: String?
)
