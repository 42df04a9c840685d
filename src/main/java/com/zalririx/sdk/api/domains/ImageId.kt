package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

/**
 * The id of an image kept by the server; encoded as a bare string.
 */
@Serializable
@JvmInline
value class ImageId(val value: String)
