/*
 * GeoJSON-style polygon where coordinates holds a list of rings and type defaults to "Polygon".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Polygon(
    @SerialName("coordinates")
    val ringList: List<List<Coordinates>>?,
    @SerialName("type")
    val type: String = "Polygon",
)
