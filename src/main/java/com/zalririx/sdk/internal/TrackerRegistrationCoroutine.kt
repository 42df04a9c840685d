/*
 * Registers a tracker: it runs the motion-data version writer on the IO dispatcher and records a
 * check-in for the tracker's id only after that write finishes.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TrackerRegistrationCoroutine(
    private val trackersManager: TrackersManager,
    private val data: TrackerData
) {
    suspend fun invoke() {
        // Both manager fields are cast to concrete types, so any other implementation makes this
        // throw.
        val repository = trackersManager.motionDataVersionRepository as MotionDataVersionRepositoryImpl
        withContext(Dispatchers.IO) {
            MotionDataVersionWriter(repository, null).invokeSuspend(Unit)
        }
        val trackingMetricsHelper = trackersManager.trackingMetricsHelper as CheckInEventRecorder
        val trackerId: TrackerId = data.id
        trackingMetricsHelper.recordCheckIn(trackerId)
    }
}
