/*
 * Holds a set of HafasRestHim messages, so equal entries collapse into one.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituationsForConnection(
    val messages: Set<HafasRestHim>,
)
