/*
 * Holds one trip between two checkpoints with its duration, transfers, sections, status flags,
 * real times and nested alternative connections keyed by string; Moshi generates its JSON adapter,
 * and defaulted fields may be absent.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Connection(
		val from: Checkpoint,
		val to: Checkpoint,
		val duration: Int,
		val transfers: Int,
		val sections: List<Section>,
		val railServiceInfos: List<RailServiceInfo> = emptyList(),
		val hasInfo: Boolean = false,
		val hasTrouble: Boolean = false,
		val connectionId: String,
		val isTurnschuh: Boolean = false,
		val realArrivalTime: Long,
		val realDepartureTime: Long,
		val alternatives: Map<String, Connection> = emptyMap(),
		val selectedAlternative: String?
)
