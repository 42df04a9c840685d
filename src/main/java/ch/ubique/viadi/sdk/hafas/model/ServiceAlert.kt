/*
 * Holds an alert's required header and optional himText, with a Moshi-generated adapter.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceAlert(
    val header: String,
    val himText: String?
)
