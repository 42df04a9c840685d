/*
 * Room entity keyed by ctxRecon that stores a trip together with its first departure time and an
 * optional via list and subscription id, and also travels between Android components as a
 * Parcelable. The two secondary constructors take initialDepartingTime from the origin time of the
 * trip's first non-walk leg. writeToParcel and CREATOR must keep the same field order: key, time,
 * trip, via list, subscription id.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.sha1Fingerprint
import ch.mnc.zvv.oneapp.models.TripResponse.Trip
import kotlinx.parcelize.parcelableCreator

@Entity
class SavedTrip(
    @PrimaryKey val ctxRecon: String,
    val initialDepartingTime: Long,
    val trip: Trip,

    val viaList: String? = null,
    val hafasSubscriptionId: String? = null,
) : Parcelable {
    /**
     * Takes the key from trip.ctxRecon; the !! throws when that leg's origin has no dateTime.
     */
    constructor(
        trip: Trip,
        viaList: String? = null,
        hafasSubscriptionId: String? = null,
    ) : this(
        ctxRecon = trip.ctxRecon,
        initialDepartingTime = trip.firstNonWalkLeg.origin.dateTime!!,
        trip = trip,
        viaList = viaList,
        hafasSubscriptionId = hafasSubscriptionId,
    )

    /**
     * The key is passed in separately, so it can differ from trip.ctxRecon.
     */
    constructor(
        ctxRecon: String,
        trip: Trip,
        viaList: String? = null,
        hafasSubscriptionId: String? = null,
    ) : this(
        ctxRecon = ctxRecon,
        initialDepartingTime = trip.firstNonWalkLeg.origin.dateTime!!,
        trip = trip,
        viaList = viaList,
        hafasSubscriptionId = hafasSubscriptionId,
    )

    override fun describeContents() = 0

    /**
     * Uses the first leg, walking or not, and compares its destination time with the current time
     * in milliseconds; with no legs or no time it counts as over, and a 10:00 arrival checked at
     * 10:05 returns true.
     */
    fun isOver () =
        trip.legs.firstOrNull()?.destination?.dateTime?.let { it < currentCalendar().timeInMillis } ?: true

    /**
     * Prints the first seven characters of the key's SHA-1 fingerprint rather than the full key.
     */
    override fun toString() = "${ctxRecon.sha1Fingerprint().slice(0..6)}: $trip"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ctxRecon)
        dest.writeLong(initialDepartingTime)
        // The trip is written inline, and CREATOR reads it back at this same position.
        trip.writeToParcel(dest, flags)
        dest.writeString(viaList)
        dest.writeString(hafasSubscriptionId)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedTrip> = object: Parcelable.Creator<SavedTrip> {
            // The !! throws if the key was written as null.
            override fun createFromParcel(source: Parcel) = SavedTrip(
                ctxRecon = source.readString()!!,
                initialDepartingTime = source.readLong(),
                trip = parcelableCreator<Trip>().createFromParcel(source),
                viaList = source.readString(),
                hafasSubscriptionId = source.readString(),
            )
            override fun newArray(size: Int) = arrayOfNulls<SavedTrip>(size)
        }
    }
}
