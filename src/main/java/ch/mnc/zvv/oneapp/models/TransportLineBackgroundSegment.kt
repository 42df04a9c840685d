/*
 * Describes one coloured segment of a line background; from and to default to 0 and 1,
 * endPercentage to segmentPercentage.
 */
package ch.mnc.zvv.oneapp.models

data class TransportLineBackgroundSegment(
    val backgroundColor: Int,
    val foregroundColor: Int,
    val segmentPercentage: Float,
    val from: Int = 0,
    val to: Int = 1,
    val product: TripResponse.Product? = null,
    val endPercentage: Float = segmentPercentage
)
