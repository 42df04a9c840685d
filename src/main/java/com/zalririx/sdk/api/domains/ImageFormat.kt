/*
 * The format of an ImageMeta: vector, or raster in plain, 2x and 3x variants.
 */
package com.zalririx.sdk.api.domains

enum class ImageFormat {
    VECTOR,
    RASTER,
    RASTER2X,
    RASTER3X,
}
