/*
 * Moshi-parsed message: heading, text, optional edges and channels, and validity bounds.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

/**
 * Start and end dates and times stay raw strings.
 */
@JsonClass(generateAdapter = true)
data class HafasRestHim(
    val id: String,
    val head: String,
    val text: String,
    val edge: List<HafasRestHimEdge>?,
    val channel: List<HafasRestHimChannel>?,
    val sTime: String,
    val sDate: String,
    val eTime: String,
    val eDate: String,
    val products: Int
)
