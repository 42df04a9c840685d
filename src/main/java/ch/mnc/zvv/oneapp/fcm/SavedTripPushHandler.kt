/*
 * Posts a saved-trip push, linking it to the matching saved trip's timetable screen when one
 * exists.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context

import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.repository.SavedTripRepository

import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

import kotlin.random.Random

suspend fun handleSavedTripPush(push: Push.SavedTripPush, context: Context) {
    // Subscription id "42" gives 42; a missing or non-numeric id gives a random Int, used as
    // request code and passed to the coroutine.
    val uniqueId = push.subscriptionId?.toIntOrNull() ?: Random.nextInt()

    val savedTripRepository: SavedTripRepository by KoinJavaComponent.inject<SavedTripRepository>(SavedTripRepository::class.java)
    // Scans all saved trips for the first whose hafas subscription id equals the push's.
    val savedTrip = savedTripRepository.getAllTrips().firstOrNull { it.hafasSubscriptionId == push.subscriptionId }
    var pendingIntent: PendingIntent? = null

    // Without a match pendingIntent stays null and the coroutine receives null.
    savedTrip?.let {
        pendingIntent = TimetableTripActivity.newIntent(
            context = context, trip = it.trip,
        ).let {
            PendingIntent.getActivity(
                context,
                uniqueId,
                it,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }

    withContext(defaultContext) {
        SavedTripNotificationCoroutine(push, context, pendingIntent, uniqueId).run()
    }
}
