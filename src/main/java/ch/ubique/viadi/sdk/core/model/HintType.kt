/*
 * Moshi's built-in enum adapter maps these constants by their names.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HintType {
    TURNSCHUH, TAXI, PUBLIBIKE, MOBILITY, UNKNOWN,
}
