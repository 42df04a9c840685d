package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * TrackerActiveMonitor is a component that monitors the state of the tracking service and triggers actions based on the tracking state and
 * the ownership of the tracker by the local app instance.
 */
internal class TrackerActiveMonitor(
    private val trackerHttpAdapter: PassMarker,
    private val lifeCycleMonitor: MarkedStateHandler,
    private val sdkScope: CoroutineScope,
) {
    /**
     * Non-null only while a ping loop runs.
     */
    private var trackerJob: Job? = null
    var trackingListener: JourneyStateManager? = null
    var trackerController: TrackersManager? = null

    /**
     * The trackers manager under the name it sets itself by.
     */
    var trackersManager: TrackersManager?
        get() = trackerController
        set(value) {
            trackerController = value
        }

    /**
     * Events handled before trackingListener is set find isTrackingElsewhere false, so no loop
     * starts.
     */
    init {
        registerLifeCycleMonitor()
    }

    private fun registerLifeCycleMonitor() {
        lifeCycleMonitor.register(ScopedEventHandler { onLifeCycleEvent(it as LifeCycleEvent) })
    }

    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            LifeCycleState.ACTIVATED -> startMonitoringTrackerIfIdle()
            LifeCycleState.PASSIVATED -> stopTrackerMonitoring()
            LifeCycleState.STARTED, LifeCycleState.CRASHED -> { // DO NOTHING.
            }
        }
    }

    fun startMonitoringTrackerIfIdle() {
        // ACTIVATED alone never starts a loop; the state must already list TRACKING_ELSEWHERE, and
        // a running job blocks a second loop.
        if (isTrackingElsewhere() && trackerJob == null) {
            SdkLogger.debug(TAG, "startMonitoringTrackerIfIdle")
            trackerJob =
                sdkScope.launch {
                    pingLoop(this@TrackerActiveMonitor)
                }
        }
    }

    fun stopTrackerMonitoring() {
        trackerJob?.let {
            SdkLogger.debug(TAG, "stopMonitoringTrackerIfRunning")
            it.cancel()
            // Cleared so that a later ACTIVATED can start a new loop.
            trackerJob = null
        }
    }

    /**
     * Waits while the ownership loop runs; true once the tracker is not tracked elsewhere.
     */
    suspend fun waitForSubscription(): Boolean {
        trackerJob?.join()
        return !isTrackingElsewhere()
    }

    fun isTrackingElsewhere() =
        (trackingListener?.state as? NotReadyState)?.reasons?.contains(NotReadyReason.TRACKING_ELSEWHERE) == true

    /**
     * With this method we check whether the current app instance is owner of the tracker.
     * - If the current instance is not the owner, the state is set to tracking elsewhere.
     * - If the backend has no tracker anymore while tracking elsewhere, the monitoring stops and the regular ready state is entered.
     */
    suspend fun checkTrackerOwnership() {
        // The cast throws ClassCastException unless trackerHttpAdapter is an ActiveTrackerImpl.
        when (val result = HttpRequest.execute { CheckInRecoveryCoroutine(trackerHttpAdapter as ActiveTrackerImpl)() }) {
            is ApiSuccess -> {
                with(result.value.owned) {
                    if (!this) {
                        trackingListener?.setStateToTrackingIdle(NotReadyReason.TRACKING_ELSEWHERE)
                    }
                }
            }

            is ApiFailure -> {
                val error = result.error
                // Any other error kind leaves the state and the monitoring unchanged.
                if (error.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    if (isTrackingElsewhere()) {
                        // Was not owner anymore, but there is no tracker anymore at backend, enter regular ready state
                        stopTrackerMonitoring()
                        trackingListener?.requestReadyState()
                        trackerController?.let {
                            // The task runs on the controller's own scope, and stopTrackingService
                            // is called without waiting for it.
                            it.scopeHolder.scope.launch {
                                TrackersManagerTask(it)()
                            }
                            it.stopTrackingService()
                        }
                    }
                }
            }
        }
    }

    companion object {
        internal const val TAG = "TrackerActiveMonitor"
    }
}
