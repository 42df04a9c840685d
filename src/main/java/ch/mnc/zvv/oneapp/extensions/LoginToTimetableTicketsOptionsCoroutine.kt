/*
 * Starts a ticket purchase for a chosen trip, but only for users who are not anonymous. The plain
 * function takes the activity as its first argument and forwards everything to the extension.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.get

suspend fun BaseActivity.loginToTimetableTicketsOptionsCoroutine(
    origin: Stop,
    destination: Stop, trip: TripResponse.Trip, saleFunnel: SaleFunnel, forceFirstClass: Boolean, via: Stop?) {
    if (this.get<TravellerRepository>().getUserMode() == UserMode.ANONYMOUS) {
        return
    }
    // The via stop is passed as its didok value in text form, or null when there is no via stop or
    // it has no didok.
    startTripPurchase(origin, destination, trip, saleFunnel, null, forceFirstClass, via?.didok?.toString(), false)
}

/** The trip task's form: the activity first, then the trip, the first-class flag and the via stop. */
suspend fun loginToTimetableTicketsOptions(
    activity: BaseActivity,
    origin: Stop,
    destination: Stop,
    trip: TripResponse.Trip,
    saleFunnel: SaleFunnel,
    forceFirstClass: Boolean,
    via: Stop?
) = activity.loginToTimetableTicketsOptionsCoroutine(origin, destination, trip, saleFunnel, forceFirstClass, via)
