/*
 * Turns a trip-purchase deep link into a started purchase. It reads JSON-array query parameters
 * from the activity's intent, resolves the end stops from AppGlobals.history and fetches the trip
 * through TicketPurchaseContinuation. Each journey leg's first stop and departure minute are then
 * checked against the link. When every check passes, the stops and trip are stored on the activity
 * and the purchase starts. Every failing check shows a dialog or the timetable and reports a
 * reason through trackDeepLinkResult.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.api.hafas.stopFromOurStop
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.common.AppGlobals
import ch.mnc.zvv.oneapp.business.timetable.openTimetable
import ch.mnc.zvv.oneapp.extensions.areFieldsEqual
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.extensions.startTripPurchase
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dialogs.dialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Calendar

class TripPurchaseLinkContinuation(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			// A TypeToken is needed because generic erasure would otherwise keep Gson from knowing
			// it should build a List<String>.
			val listType = object : TypeToken<List<String>>() {}.type

			// Each string is parsed with the activity's dateFormat into epoch milliseconds; any
			// parse failure throws and ends in the catch at the bottom.
			fun String?.toLongList(): List<Long> {
				return Gson().fromJson<List<String>>(this, listType)
					.map { activity.dateFormat.parse(it)!!.time }
			}

			fun String?.toStringList(): List<String> {
				return Gson().fromJson<List<String>>(this, listType)
			}

			val boardingTimes =
				activity.intent.data?.getQueryParameter("boarding_time").toLongList()

			val uids = activity.intent.data?.getQueryParameter("from_ticketing_stop_time_id")
				.toStringList()
			// An empty list throws here, which also ends in the invalid-parameters dialog.
			val uid = uids.first()
			val viaStops =
				activity.intent.data?.getQueryParameter("to_ticketing_stop_time_id").toStringList()
			// The last id is the destination and the ones before it are vias: [A,B,C] gives via1
			// A, via2 B and destination C; [A,B] gives via1 A and destination B; [A] gives no
			// vias.
			val via1 = if (viaStops.size >= 2) viaStops[0] else null
			val via2 = if (viaStops.size >= 3) viaStops[1] else null
			val lastVia = viaStops.last()

			val departureTime = boardingTimes.first()

			// History must be loaded before the stop lookups below can find anything.
			AppGlobals.scope.awaitLoaded()

			// The ids must be numeric; toInt throws on anything else.
			val uidDidok = uid.toInt()
			val fromSimpleStop = AppGlobals.history.firstOrNull { it.didok == uidDidok }
			val lastViaDidok = lastVia.toInt()
			val toStop = AppGlobals.history.firstOrNull { it.didok == lastViaDidok }

			// The dialog action opens the timetable with whichever stop was found and null for the
			// missing one.
			if (fromSimpleStop == null || toStop == null) {
				activity.dialog(R.string.trippurchase_tickets_not_found_for_trip, action = {
					activity.openTimetable(
						fromSimpleStop?.let { stopFromOurStop(it) },
						toStop?.let { stopFromOurStop(it) }
					)
				})
				activity.trackDeepLinkResult("unknown didok")
				return
			}
			// 3 * 60 * 1000 is 180000 ms, so a 10:00 departure still passes at 10:02 but is
			// rejected at 10:04.
			if (departureTime < currentCalendar().timeInMillis - 3 * 60 * 1000) {
				activity.dialog(R.string.timetable_past_trip_is_not_purchasable, action = {
					activity.openTimetable(stopFromOurStop(fromSimpleStop), stopFromOurStop(toStop))
				})
				activity.trackDeepLinkResult("past trip")
				return
			}

			// When loadData returns null, this returns without tracking any result.
			val trips = loadData(
				TicketPurchaseContinuation(
					activity,
					uid,
					lastVia,
					via1,
					departureTime,
					via2
				),
				null
			) ?: return

			// Exactly one trip is required; zero or several fall back to the timetable.
			if (trips.trips.size != 1) {
				activity.openTimetable(stopFromOurStop(fromSimpleStop), stopFromOurStop(toStop))
				activity.trackDeepLinkResult("no trip received")
				return
			}

			val trip = trips.trips.first()
			// Only journey legs are counted, and index pairs each one with the same position in
			// uids and boardingTimes; more legs than listed entries throws an index error into the
			// catch.
			trip.legs.filter { it.type == TripResponse.LegType.JNY }.forEachIndexed { index, leg ->
				val firstDetail = leg.stops?.first()
				if (firstDetail?.didok != uids[index]) {
					Timber.d("mismatching departing #$index: ${firstDetail?.didok}/${uids[index]}")
					activity.openTimetable(stopFromOurStop(fromSimpleStop), stopFromOurStop(toStop))
					activity.trackDeepLinkResult("mismatching departing didok")
					// This return leaves invoke itself, because forEachIndexed is inline.
					return
				}
				val boardingTime = boardingTimes[index]
				// A null firstDetail would already have failed the id check above, so !! cannot
				// fail here; a leg without a departure time skips the time check.
				firstDetail!!.depDateTime?.let { tripTime ->
					val tripCalendar = currentCalendar().also { it.timeInMillis = tripTime }
					val specifiedCalendar =
						currentCalendar().also { it.timeInMillis = boardingTime }

					// Seconds are ignored: 08:15:00 and 08:15:40 match, but 08:15 and 08:16 do
					// not.
					if (!areFieldsEqual(
							tripCalendar, specifiedCalendar,
							Calendar.YEAR, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY, Calendar.MINUTE
						)
					) {
						Timber.d("mismatching departing times #$index: ${firstDetail.depDateTime}/$boardingTime")
						activity.openTimetable(stopFromOurStop(fromSimpleStop), stopFromOurStop(toStop))
						activity.trackDeepLinkResult("mismatching departing time")
						return
					}
				}
			}

			// pick origin/destination stops from the trip
			activity.originStop = trip.origin.toSimpleStop()
			activity.destinationStop = trip.destination.toSimpleStop()
			activity.trip = trip

			val mode = activity.viewModel.fetchTraveller()
			// Only the anonymous mode sets handled; the other modes leave it unchanged.
			if (mode == UserMode.ANONYMOUS) {
				activity.handled = true
			}

			// Null reports a successful link.
			activity.trackDeepLinkResult(null)
			activity.startTripPurchase(
				activity.originStop!!,
				activity.destinationStop!!,
				activity.trip!!,
				SaleFunnel.DeepLinkingGmaps,
				// A signed-out user logs in first; the login's result comes back to the splash
				// (SplashResultCallback kind 0), which routes the link again.
				@Suppress("UNCHECKED_CAST") (activity.permissionLauncher as ActivityResultLauncher<Intent>),
			)
		} catch (e: Exception) {
			// Cancellation is rethrown so that a cancelled coroutine stops, instead of showing the
			// error dialog.
			if (e is CancellationException) throw e
			Timber.e("Invalid values in linking parameters: $e")
			activity.dialog(R.string.trippurchase_tickets_not_found_for_trip, action = {
				activity.finish()
			})
			activity.trackDeepLinkResult("invalid linking parameters")
		}
	}
}

// The receiver-first form of the calendar comparison that the link check calls.
private fun areFieldsEqual(calendar: Calendar, other: Calendar, vararg fields: Int): Boolean = calendar.areFieldsEqual(other, *fields)
