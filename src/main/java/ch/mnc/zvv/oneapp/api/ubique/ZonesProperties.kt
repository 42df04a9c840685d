/*
 * Holds zone attributes; ZONE may be absent, and type is parsed through PointType.
 */
package ch.mnc.zvv.oneapp.api.ubique

data class ZonesProperties(
    val type: PointType,
    val ZONE: Int?,
    val FARBE_PLAN: String
)
