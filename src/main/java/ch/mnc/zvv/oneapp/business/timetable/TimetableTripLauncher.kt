/*
 * Opens TimetableTripActivity for a trip. The trip, origin, destination, first-class flag,
 * optional via stop and searchForArrival (always false) go in as intent extras under string keys.
 * These keys must match the ones the activity reads.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import dialogs.showAlert
import timber.log.Timber

object TimetableTripLauncher {
    fun start(activity: Activity, trip: TripResponse.Trip, origin: Stop, destination: Stop, forceFirstClass: Boolean = false, via: Stop? = null) {
        // Any exception while building the bundle or starting the activity is logged and shown as
        // a generic alert instead of crashing, for example a value bundleOf cannot store.
        try {
            Intent(activity, TimetableTripActivity::class.java)
                .putExtras(
                    bundleOf(
                        "trip" to trip,
                        "origin" to origin,
                        "destination" to destination,
                        "BUNDLE_FORCE_1STCLASS" to forceFirstClass,
                        "via" to via,
                        "searchForArrival" to false,
                    )
                )
                .let { activity.startActivity(it) }
        } catch (e: Exception) {
            Timber.e("failed to start timetable trip screen: $e")
            activity.showAlert("Temporary failure with this trip, sorry.")
        }
    }
}
