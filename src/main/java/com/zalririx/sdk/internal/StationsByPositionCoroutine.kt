/*
 * Looks up stations at a position event's coordinates through the owner's station HTTP adapter,
 * using the owner's community filter. On success it wraps the stations with the current time, the
 * position and the accuracy, and passes the result to the state listener. On failure it clears the
 * owner's last position event and instant, then reports the throwable.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.ApiFailure as a_2
import com.zalririx.sdk.internal.ApiSuccess as b_2

internal class StationsByPositionCoroutine(
    private val owner: BluetoothEventsHandler,
    private val event: PositionEvent,
) {
    suspend operator fun invoke() {
        val result = owner.stationHttpAdapter.findStationAt(event.position, owner.communityFilter)
        // A result of neither type does nothing.
        when (result) {
            is b_2<*> -> {
                // The unchecked cast assumes the success value is a list of Station.
                TimedStationsWithPosition(
                    date = Instant.now(),
                    stations = result.value as List<Station>,
                    position = event.position,
                    accuracy = event.accuracy,
                ).also {
                    owner.stateListener?.notifySuccess(it)
                }
            }

            is a_2<*> -> {
                // Throws ClassCastException if the error is not an ErrorResponseInternal.
                val error = result.error as ErrorResponseInternal
                // Logs only in debug builds.
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "onFailure() Could not fetch nearby stations", error.throwable)
                }

                // Both are cleared before the listener is notified.
                owner.lastPositionEvent = null
                owner.lastInstant = null
                owner.stateListener?.notifyFailure(error.throwable)
            }

        }
    }

    private companion object {
        private const val TAG = "StationsByPositionStrategy"
    }
}
