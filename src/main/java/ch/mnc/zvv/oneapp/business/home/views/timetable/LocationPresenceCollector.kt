/*
 * Turns a stream of optional locations into a stream of booleans telling whether a location is
 * present.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

class LocationPresenceCollector(val delegate: FlowCollector<Boolean>) : FlowCollector<Location?> {
    override suspend fun emit(value: Location?) {
        delegate.emit(value != null)
    }

}
