package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
// A failed load goes to the event bus, whose error the splash shows (onEventApiException).
import ch.mnc.zvv.oneapp.extensions.runCatchingCoroutine as loadData

suspend fun SplashActivity.tripPurchase(reconId: String) {
    val data = loadData({ reconRepository.value.getTrip(reconId
    )}, null)

    // A null response, null trips or an empty trip list skips navigation.
    data?.trips?.firstOrNull()
        ?.let { trip ->
            TimetableTripActivity.start(
                this,
                trip,
                trip.origin.toSimpleStop(),
                trip.destination.toSimpleStop())
        }

}
