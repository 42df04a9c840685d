package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records a tracker's check-in ([invoke]), or registers a tracker with the server and reports
 * whether it worked ([run]); each constructor sets up one of the two.
 */
internal class TrackerRegistrationCoroutine private constructor(
    private val trackersManager: TrackersManager?,
    private val data: TrackerData?,
    private val registrar: TrackerRegistrar?,
    private val onResult: ((Boolean) -> Unit)?
) {
    constructor(trackersManager: TrackersManager, data: TrackerData) : this(trackersManager, data, null, null)

    constructor(registrar: TrackerRegistrar, onResult: (Boolean) -> Unit) : this(null, null, registrar, onResult)

    suspend fun invoke() {
        val trackersManager = trackersManager!!
        val data = data!!
        val repository = trackersManager.motionDataVersionRepository as MotionDataVersionRepositoryImpl
        // Writing the motion data version runs on the IO dispatcher and completes before the
        // check-in is recorded.
        withContext(Dispatchers.IO) {
            MotionDataVersionWriter(repository, null).invokeSuspend(Unit)
        }
        val trackingMetricsHelper = trackersManager.trackingMetricsHelper as CheckInEventRecorder
        val trackerId: TrackerId = data.id
        trackingMetricsHelper.recordCheckIn(trackerId)
    }

    /**
     * Reports true only when both the tracker id request and the checkout event succeed. The
     * ownership check runs only after a successful send.
     */
    suspend fun run() {
        val registrar = registrar!!
        val tidState = registrar.requestTrackerId()

        val response = when (tidState) {
            is ApiSuccess -> {
                val tid = tidState.value
                val send = registrar.eventsHttpAdapter.sendCheckoutEventSuspend(tid)
                if (send is ApiSuccess<*>) {
                    registrar.trackerActiveMonitor.checkTrackerOwnership()
                }
                send
            }

            else -> tidState
        }

        onResult!!(response is ApiSuccess)
    }
}
