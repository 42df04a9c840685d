/*
 * Links a from and a to Checkpoint; all four properties are required and non-null.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntermediateSection(
    val from: Checkpoint,
    val to: Checkpoint,
    val type: String,
    val line: String,
)
