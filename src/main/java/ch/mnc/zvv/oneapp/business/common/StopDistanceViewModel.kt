/*
 * Prepares a stop's name, its favorite flag and its click callback for display, and formats its
 * distance in meters or kilometers.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R
import java.util.Locale

class StopDistanceViewModel(
    application: Application,
    val isFavorite: Boolean,
    stopNameAndDistance: Pair<String, Int>,
    val stopDetails: ClickCallback
) : BaseViewModel(application) {
    val stopName = stopNameAndDistance.first
    /**
     * Below 1000 the meters value stays as it is. Otherwise 1234 becomes "1.2" kilometers, with an
     * English locale so the decimal separator is a dot.
     */
    val distanceText = when {
        stopNameAndDistance.second < 1000 -> application.getString(R.string.meters, stopNameAndDistance.second)
        else -> application.getString(R.string.kilometers, (String.format(Locale.ENGLISH, "%.1f", (stopNameAndDistance.second.toDouble() / 1000.0))))
    }
}
