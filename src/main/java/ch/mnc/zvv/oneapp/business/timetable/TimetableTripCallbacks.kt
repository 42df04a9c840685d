/*
 * Callbacks for TimetableTripActivity: a pull-to-refresh reloads through ReconLoader, and an
 * activity result relaunches the trip task with the activity's current trip, stops and via stop.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.launchTripTask
import ch.mnc.zvv.oneapp.models.SaleFunnel
import kotlinx.coroutines.launch

class TimetableTripCallbacks(val activity: TimetableTripActivity) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {
    override fun onRefresh() {
        // Launched in the activity's lifecycleScope on the main context, so the load is cancelled
        // when the activity is destroyed.
        activity.lifecycleScope.launch(getMainContext()) {
            ReconLoader(activity).load()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result itself is ignored; with no trip set, nothing is launched.
        val trip = activity.trip ?: return

        activity.launchTripTask(
            activity.originStop,
            activity.destinationStop,
            trip,
            SaleFunnel.Timetable,
            false,
            activity.viaStop
        )
    }
}
