/*
 * Builds the planned-trip detail screen from a saved trip. It resolves the hosting activity, turns
 * the trip's origin and destination into simple stops, and registers an activity-result launcher
 * whose callback uses the same values. It then hands everything to TripDetailContent inside
 * AppTheme. StopRow renders one stop with a relative time and a flag for a changed track.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.text.format.DateUtils

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.ActivityResultHandler as TripResultCallback
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.StopInfoCard as StopRowContentLambda

import components.AppSurface
import util.findActivity as get_contentView
import theme.AppTheme

object TripDetailViews {

    /** The screen of [savedTrip] drawn with the given composer; nothing while no trip is loaded. */
    fun plannedTripDetail(savedTrip: SavedTrip?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // A null savedTrip leaves the lambda body empty, so nothing is drawn.
        val content: @Composable () -> Unit = { savedTrip?.let { TripDetailScreen(it) } }
        (content as Function2<androidx.compose.runtime.Composer, Int, Unit>)(composer, changed)
    }

    @Composable
    fun TripDetailScreen(
        savedTrip: SavedTrip
    ) {
        // as? yields null when the resolved context isn't a BaseActivity, and that null is passed
        // on.
        val activity = get_contentView(LocalContext.current) as? BaseActivity
        val trip = savedTrip.trip
        val origin = trip.origin.toSimpleStop()
        val destination = trip.destination.toSimpleStop()

        val searchLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            remember(activity, origin, destination, trip, savedTrip) {
                TripResultCallback(activity, origin, destination, trip, savedTrip, 0)
            }
        )

        AppTheme(false) {
            TripDetailContent(
                activity = activity,
                origin = origin,
                destination = destination,
                trip = trip,
                searchLauncher = searchLauncher,
                savedTrip = savedTrip
            )
        }
    }


    @Composable
    fun StopRow(stop: TripResponse.Stop) {
        // True only when both tracks are known and differ, e.g. planned track 3 with real-time
        // track 5; a missing real-time track gives false.
        val showAlert = stop.rtTrack != null && stop.track != null && stop.track != stop.rtTrack

        // Prefers the real-time or departure time and falls back to dateTime, giving null when
        // both are missing. The span is measured from the current calendar time with zero minimum
        // resolution, in abbreviated form.
        val timeLeftStr =
            (stop.rtOrDepDateTime ?: stop.dateTime)?.let { dt ->
                DateUtils.getRelativeTimeSpanString(
                    dt.toLong(),
                    currentCalendar().timeInMillis,
                    0L,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                )
            }

        AppSurface {
            StopRowContentLambda(timeLeftStr, stop, showAlert)(null, currentComposer, 0)
        }
    }

}
