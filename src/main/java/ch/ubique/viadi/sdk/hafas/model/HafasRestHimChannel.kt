/*
 * Named channel of a message, holding its list of URL entries.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimChannel(
    val name: String,
    val url: List<HafasRestHimUrl>
)
