/*
 * Serializable announcement payload in which the JSON keys displayTitle and displayDescription map
 * onto title and description, and every field is nullable.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AnnouncementRest(
    val image: List<ImageMetaRest>?,
    @SerialName("displayTitle")
    val title: String?,
    @SerialName("displayDescription")
    val description: String?,
    val link: LinkRest?
)
