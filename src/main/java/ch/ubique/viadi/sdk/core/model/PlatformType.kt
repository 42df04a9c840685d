package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

/**
 * Represents different types of platform designation
 */
@JsonClass(generateAdapter = false)
enum class PlatformType {
    GLEIS,
    KANTE,
    STEG
}
