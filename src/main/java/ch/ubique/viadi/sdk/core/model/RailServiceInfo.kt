package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

/**
 * Represents a Reiseauskunft = RailServiceInfo
 *
 * @property text The RS text
 * @property header header infos
 * @property type the type of RailServiceInfo
 * @property isInfo wether the RS has a level of info
 * @property isTrouble wether the RS has a level of trouble
 *
 */
@JsonClass(generateAdapter = true)
data class RailServiceInfo(
    val text: String,
    val header: String,
    val type: RailwayServiceInformationType,
    val isInfo: Boolean = false,
    val isTrouble: Boolean = false
)
