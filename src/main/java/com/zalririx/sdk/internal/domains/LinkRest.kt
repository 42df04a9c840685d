/*
 * Maps a JSON object's displayLabel and url fields, either of which may be null.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LinkRest(
    @SerialName("displayLabel")
    val label: String?,
    @SerialName("url")
    val url: String?
)
