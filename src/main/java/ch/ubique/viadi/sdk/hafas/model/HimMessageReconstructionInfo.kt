/*
 * Holds two required, non-null strings: id and head.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HimMessageReconstructionInfo(
    val id: String,
    val head: String
)
