/*
 * Routes activity results back into TimetableActivity, with the constructor index choosing how the
 * result is read. Indexes 0 to 2 take a picked Stop, store it in the view model as origin,
 * destination or first via stop, clear seenContextRecons and reload the timetable. Index 3 ignores
 * the result and starts a trip task from the trip in the activity's intent. Any other index
 * expects an ActivityResult carrying TimetableOptions, which are applied in a coroutine.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.launchTripTask
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch

class TimetableCallback(
    val activity: TimetableActivity,
    val index: Int
) : ActivityResultCallback<Any?> {
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: Any?) {
        when (index) {
            0 -> {
                // A null result leaves the stored origin and the loaded timetable unchanged.
                val fromStop = result as Stop?
                if (fromStop != null) {
                    activity.timetableViewModel.fromStop.set(fromStop)
                    // seenContextRecons is emptied on every stop change, so it starts empty for
                    // the timetable reloaded next.
                    activity.timetableViewModel.seenContextRecons.clear()
                    activity.loadTimetable()
                }
            }

            1 -> {
                val toStop = result as Stop?
                if (toStop != null) {
                    activity.timetableViewModel.toStop.set(toStop)
                    activity.timetableViewModel.seenContextRecons.clear()
                    activity.loadTimetable()
                }
            }

            2 -> {
                val viaStopFirst = result as Stop?
                if (viaStopFirst != null) {
                    activity.timetableViewModel.viaStopFirst.set(viaStopFirst)
                    activity.timetableViewModel.seenContextRecons.clear()
                    activity.loadTimetable()
                    // Picking a first via stop always clears any second via stop.
                    activity.timetableViewModel.viaStopSecond.set(null)
                }
            }

            3 -> {
                // Origin, destination and the BUNDLE_TRIP extra must all be present here; each !!
                // throws if one is missing.
                val fromStop = activity.timetableViewModel.fromStop.get()!!
                val toStop = activity.timetableViewModel.toStop.get()!!
                // The typed getParcelable overload exists only from API 33; the untyped one used
                // below that is deprecated, hence the suppression above.
                val trip = activity.intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT < 33) {
                        extras.getParcelable<TripResponse.Trip>("BUNDLE_TRIP")
                    } else {
                        extras.getParcelable("BUNDLE_TRIP", TripResponse.Trip::class.java)
                    }
                }!!
                activity.launchTripTask(
                    fromStop,
                    toStop,
                    trip,
                    SaleFunnel.Timetable,
                    activity.timetableViewModel.hasPendingLoad,
                    activity.timetableViewModel.viaStopFirst.get()
                )
            }

            else -> {
                val activityResult = result as ActivityResult
                // A cancelled result, missing data or missing options are ignored without any
                // change.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val options = if (Build.VERSION.SDK_INT < 33) {
                            data.getParcelableExtra<TimetableOptions>("timetable_options")
                        } else {
                            data.getParcelableExtra("timetable_options", TimetableOptions::class.java)
                        }
                        if (options != null) {
                            // lifecycleScope ties this work to the activity, so it is cancelled if
                            // the activity is destroyed.
                            activity.lifecycleScope.launch {
                                applyTimetableOptionsFromPopover(activity, options)
                            }
                        }
                    }
                }
            }
        }
    }
}
