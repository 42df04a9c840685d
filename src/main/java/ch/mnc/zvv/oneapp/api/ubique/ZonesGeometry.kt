/*
 * Holds the geometry type plus raw coordinates as an untyped Gson JsonArray.
 */
package ch.mnc.zvv.oneapp.api.ubique

import com.google.gson.JsonArray

data class ZonesGeometry(
    val type: String,
    val coordinates: JsonArray
)
