/*
 * Turns a commuter route push into a screen. It shows progress, asks the home view model for the
 * matching entity, and opens either the commuter route detail or the timetable trip. Any
 * exception, including a push that isn't a CommuterRoutePush failing the cast, is only logged.
 * Progress is dismissed on every path through finally.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.fcm.entities.DetailEntity
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.fcm.entities.TimetableEntity
import timber.log.Timber

// Opens the screen matching a commuter route push while showing progress.
class PushRouteCoroutine(
    private val activity: HomeActivity,
    private val push: Push,
) {
    suspend fun run() {
        activity.showProgress()
        try {
            val vm = activity.viewModel3


            val result = vm.findTripForPush(push as Push.CommuterRoutePush)
            // A null result opens nothing, and a result of any other type matches neither branch
            // and is ignored.
            if (result != null) {
                when (result) {
                    is DetailEntity -> {
                        CommuterRouteDetailActivity.open(activity, result.commuterRoute)
                    }
                    is TimetableEntity -> {
                        // The trip's own origin and destination, converted to simple stops, become
                        // the start and end of the timetable trip screen.
                        TimetableTripActivity.start(
                            activity,
                            result.trip,
                            result.trip.origin.toSimpleStop(),
                            result.trip.destination.toSimpleStop()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("commuter route intent error : $e")
        } finally {
            activity.dismissProgress()
        }
    }
}
