/*
 * Two trips count as the same item when their uuids match; any other pair is compared with equals.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

object TripDiffCallback : (Any, Any) -> Boolean {
    override fun invoke(o: Any, n: Any): Boolean {
        return when {
            o is TripResponse.Trip &&
                    n is TripResponse.Trip -> o.uuid == n.uuid

            else -> o == n
        }
    }
}
