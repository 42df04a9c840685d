/*
 * Reloads one trip from the recon context and shows it. Traveller price data is sent only when the
 * price option is on. The first returned trip gets its current-location handling and replaces the
 * activity's trip. The refresh spinner is stopped afterwards, whether or not the request failed.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.api.hafas.Service
import app.network.ApiClient
import app.databinding.ExtendedFabBindingBase
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import org.greenrobot.eventbus.EventBus

class ReconLoader(val activity: TimetableTripActivity) {
    suspend fun load() {
        try {
            // the repository is resolved before the request is made
            val tripRepository = activity.tripViewModel

            // Birthdate and half fare are both null whenever the price option is off, so the
            // request then carries no traveller data.
            val birthdate =
                if (TimetableOptions.loadTimetableOptions().optionsPrice) {
                    activity.traveller?.birthdate
                } else {
                    null
                }

            val halfFare =
                if (TimetableOptions.loadTimetableOptions().optionsPrice) {
                    activity.traveller?.hasHalfFare
                } else {
                    null
                }

            ApiClient.getApi().getRecon(
                birthdate,
                halfFare,
                activity.ctxRecon,
                activity.viaStop?.didok?.toString()
            )
                .trips
                .firstOrNull()
                ?.let { trip ->
                    trip.manageCurrentPosition(
                        activity.originStop.isCurrentLocation,
                        activity.destinationStop.isCurrentLocation
                    )

                    activity.trip = trip
                }

            // Runs even when the response has no trips, in which case the previous activity.trip
            // stays in place.
            activity.showTimetableFragment()
        } catch (error: Exception) {
            // A failure skips showing the fragment. It is posted to the event bus only when
            // mapToErrorResult returns a non-null result.
            ApiClient.mapToErrorResult(error)?.let { EventBus.getDefault().post(ErrorWrapper(it)) }
        }

        (activity.binding as ExtendedFabBindingBase?)?.refreshLayout?.isRefreshing = false
    }
}
