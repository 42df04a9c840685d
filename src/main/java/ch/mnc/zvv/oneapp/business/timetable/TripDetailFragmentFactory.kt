/*
 * Creates a TripFragment whose arguments hold the trip, both end stops, the in-map flag and the
 * optional via list, under fixed string keys that must match wherever the arguments are read.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.core.os.bundleOf

object TripDetailFragmentFactory {

    fun newInstance(trip: TripResponse.Trip, origin: Stop, destination: Stop, inMap: Boolean = false, viaList: String? = null) =
        TripFragment().apply {
            arguments = bundleOf(
                "trip" to trip,
                "origin" to origin,
                "destination" to destination,
                "in_map" to inMap,
                "viaList" to viaList
            )
        }
}
