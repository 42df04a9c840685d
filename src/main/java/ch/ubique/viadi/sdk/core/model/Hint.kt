/*
 * A hint tied to a connection id, where only type may be null.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hint(
    val connectionId: String,
    val type: HintType?,
    val diffText: String,
    val reverse: Boolean,
) {
}
