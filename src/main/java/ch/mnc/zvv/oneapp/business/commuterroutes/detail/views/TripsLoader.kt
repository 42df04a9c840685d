/*
 * Copies the collected trip list into the timetable adapter, using an empty list for null, and
 * tells the adapter its data changed.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.models.TripResponse.Trip as RestTrip

@Composable
fun TripsLoader(tripsAdapter: TimetableTripsAdapter, trips: State<List<RestTrip>?>) {
    // Keyed on the list value, the effect reruns only when a different list arrives.
    LaunchedEffect(trips.value) {
        tripsAdapter.trips = trips.value ?: emptyList()
        tripsAdapter.notifyDataSetChanged()
    }
}
