/*
 * Holds connections, each a list of TripReconstructionInfo, a language string and a text size
 * defaulting to S.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituationsForConnectionRequest(
    val connections: List<List<TripReconstructionInfo>>,
    val language: String,
    val textSize: SituationTextSize = SituationTextSize.S,
)
