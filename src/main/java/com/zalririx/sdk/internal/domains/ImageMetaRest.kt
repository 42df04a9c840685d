/*
 * Pairs an image format with the url value, which may be null.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageMetaRest(
    @SerialName("format")
    val imageFormat: ImageFormatRest,
    @SerialName("url")
    val url: String?,
)
