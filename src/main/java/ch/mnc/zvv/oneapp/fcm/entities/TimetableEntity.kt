/*
 * Wraps one trip as an FcmEntityMarker; toString labels it Timetable.
 */
package ch.mnc.zvv.oneapp.fcm.entities

import ch.mnc.zvv.oneapp.models.TripResponse

data class TimetableEntity(val trip: TripResponse.Trip) : FcmEntityMarker {
    override fun toString(): String = "Timetable(trip=$trip)"
}
