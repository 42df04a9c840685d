/*
 * Builds a CommuterRoute from a Hafas interval subscription by looking up each stop id through the
 * Hafas repository and mapping the subscription's days, times and return fields. Stops are
 * resolved one after another and then matched back to origin, destination and via by hafasId. A
 * missing stop or an unparsable time is logged and gives null. Other exceptions are classified and
 * also give null, while coroutine cancellation is rethrown.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.Stop
import di.AppComposables
import app.network.ApiClient as ErrorClassifier
import app.failure.NetworkFailure as RequestCancelled
import app.failure.ApiErrorMessage as RequestFailed
import app.failure.UnexpectedFailure as UnexpectedError
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeParseException
import java.util.NoSuchElementException
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * Resolves the raw Hafas subscription stop hafasIds into full [Stop] objects
 * and builds a [CommuterRoute] from them. Returns null if that fails.
 */
suspend fun buildRoute(
    subscription: HafasSubscriptionResponse.HafasIntervalSubscription,
): CommuterRoute? {
    try {
        // The repository is injected inside the try, so a failing lookup is handled by the outer
        // catch like any request error.
        val hafasRepository: HafasRepository by AppComposables.inject(HafasRepository::class.java)

        // Resolve stops sequentially
        val stops = listOf(subscription.fromStop, subscription.toStop, subscription.viaStop).filterNotNull().map { stopId ->
            val response = hafasRepository.getLocations(stopId, maxNo = 1, locationType = LocationType.S)
            // This gives null when the response has no elements or the first one has no
            // stopLocation. The nulls stay in the list, so the matching below goes by hafasId
            // rather than by position.
            response.elements?.firstOrNull()?.stopLocation?.let { stopFromStopLocation(it) }
        }

        // If the origin or destination was not resolved, first throws NoSuchElementException,
        // which is logged here together with the resolved list. Via is optional and may stay null.
        return try {
            // Day names are upper-cased to match the enum, so "monday" becomes MONDAY; an unknown
            // name throws IllegalArgumentException, which reaches the outer catch. Times parse as
            // ISO local time, so "07:30" becomes 07:30.
            CommuterRoute(
                id = subscription.id,
                origin = stops.first { it?.hafasId == subscription.fromStop }!!,
                destination = stops.first { it?.hafasId == subscription.toStop }!!,
                via = stops.firstOrNull { it?.hafasId == subscription.viaStop },
                checkedDays = subscription.weekdays.orEmpty().mapNotNull { day ->
                    DayOfWeek.valueOf(day.uppercase())
                },
                outwardJourneyOnly = subscription.returnId == null,
                outwardDepartureTime = LocalTime.parse(subscription.startTimeOfDay),
                outwardDurationTime = subscription.minutesDuration.toLong(),
                returnId = subscription.returnId,
                returnDepartureTime = subscription.returnStartTimeOfDay?.let { LocalTime.parse(it) },
                returnDurationTime = subscription.returnMinutesDuration?.toLong(),
                paused = subscription.paused
            )
        } catch (e: NoSuchElementException) {
            Timber.e("Commuter Routes: NoSuchElement while getting stops from: ${subscription.fromStop}, to: ${subscription.toStop}, via: ${subscription.viaStop} stops: $stops")
            null
        } catch (e: DateTimeParseException) {
            Timber.e("Commuter Routes: exception while parsing ${subscription.startTimeOfDay} or ${subscription.returnStartTimeOfDay}. $e")
            null
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the generic handler below.
        throw e
    } catch (e: Exception) {
        // Only RequestFailed is logged. Null and RequestCancelled are ignored, and for
        // UnexpectedError the message is read and discarded.
        when (val error = ErrorClassifier.mapToErrorResult(e)) {
            null -> {}
            is RequestFailed -> {
                Timber.e("Commuter Routes: Error while getting stops ${subscription.fromStop} and ${subscription.toStop}, $error")
            }
            is RequestCancelled -> {}
            is UnexpectedError -> error.getMessage()
        }
    }
    return null
}
