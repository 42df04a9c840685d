/*
 * Top-level response returned by UbiqueApi, holding the list of zone features.
 */
package ch.mnc.zvv.oneapp.api.ubique

data class ZonesResponse(
    val type: String,
    val features: List<ZonesFeature>
)
