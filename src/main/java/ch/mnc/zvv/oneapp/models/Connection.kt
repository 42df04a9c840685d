package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import kotlinx.parcelize.Parcelize

/**
 * Equality covers every field, including the mutable favoriteAt and lastUsed. Two connections can
 * share a key yet not be equal. The key comes from coordinates only, so the same stops give the
 * same key whatever their IDs, for example "47.37~8.54~46.52~6.63".
 */
@Parcelize
@Entity
data class Connection constructor(
    // 'originLatitude~originLongitude~destinationLatitude~destinationLongitude' key
    @PrimaryKey val key: String,

    // Departure ID
    val idOrigin: String,

    // Departure data
    val origin: Stop,

    // Destination ID
    val idDestination: String,

    // Destination data
    val destination: Stop,

    // If not null, then the connection is a favorite, as of the given timestamp
    var favoriteAt: Long?,

    // Last usage of this connection (or now when creating it)
    val lastUsed: Long
) : Parcelable {

    // Constructor with some defaults
    constructor(
        idOrigin: String,
        origin: Stop,
        idDestination: String,
        destination: Stop,
        favoriteAt: Long? = null,
        lastUsed: Long = currentCalendar().timeInMillis
    ) : this(
        key = "${origin.latitude}~${origin.longitude}~${destination.latitude}~${destination.longitude}",
        idOrigin = idOrigin,
        origin = origin,
        idDestination = idDestination,
        destination = destination,
        favoriteAt = favoriteAt,
        lastUsed = lastUsed
    )

    // Check whether there is a current location involved or not
    val isWithCurrentLocation: Boolean
        get() = origin.isCurrentLocation || destination.isCurrentLocation
}
