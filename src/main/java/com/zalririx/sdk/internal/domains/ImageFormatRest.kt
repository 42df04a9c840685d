/*
 * Maps the wire strings vector, raster, raster2x and raster3x to these constants.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ImageFormatRest {
    @SerialName("vector")
    VECTOR,

    @SerialName("raster")
    RASTER,

    @SerialName("raster2x")
    RASTER2X,

    @SerialName("raster3x")
    RASTER3X,
}
