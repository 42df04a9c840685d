/*
 * Stores the stops the user picked as Room rows and turns them back into Stop objects for the
 * screens that list stops.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType

/**
 * A stop the timetable search found, counted by use; one row per name.
 */
@Entity
data class HafasFavorite(
    val hafasId: String,
    @PrimaryKey val name: String,
    val latitude: Double,
    val longitude: Double,
    val didok: Int,
    var countUsage: Int = 0,
    val transportMeans: TransportMeans? = null,
    val type: CoordLocationType? = null
)

/**
 * The zone and network flags are always false, and nameWithoutAccents gets the name unchanged. The
 * stored usage count, transport means and type are kept.
 */
fun stopFromHafasFavorite(hafasFavorite: HafasFavorite): Stop = with(hafasFavorite) {
    Stop(
        didok, name, latitude, longitude,
        isZvv = false, isZpass = false, isZone110 = false, isZone120 = false,
        nameWithoutAccents = name, hafasId = hafasId, countUsage = countUsage,
        transportMeans = transportMeans, optionalType = type
    )
}
