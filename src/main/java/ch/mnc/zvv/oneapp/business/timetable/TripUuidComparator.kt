/*
 * Treats two trips as the same when their uuid values are equal, ignoring every other field.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

object TripUuidComparator : Function2<TripResponse.Trip, TripResponse.Trip, Boolean> {
    override fun invoke(oldItem: TripResponse.Trip, newItem: TripResponse.Trip) =
        oldItem.uuid == newItem.uuid
}
