/*
 * Fetches the journey detail for ref through the activity, then shows it on the activity's map
 * from a coroutine in its lifecycle scope.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.launch

class JourneyOnMapLoader(private val activity: MapTripActivity, private val ref: String) {
    suspend fun load() {

        val journeyDetail = activity.fetchJourneyDetail(ref)

        activity.lifecycleScope.launch(getDefaultContext()) { activity.showJourneyOnMap(journeyDetail) }
    }
}
