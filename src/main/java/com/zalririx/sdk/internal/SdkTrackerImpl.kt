/*
 * Wraps a TrackersManager's tracker for SdkTracker: it holds the latest TrackerDataX, answers
 * queries from it, and turns check-in, checkout and resume calls into manager calls gated on the
 * tracker state. Data comes in through setTrackerData, update and onUpdate, and only onUpdate
 * tells the listener. The getters go through withTrackerData, so each yields null, or an empty
 * option set, while no TrackerData is held, and times come from the ServerClock.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption as ClientOption
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlin.coroutines.resume

internal class SdkTrackerImpl(
    private val trackersManager: TrackersManager,
    private val serverClock: ServerClock
) : SdkTracker {

    /**
     * The latest tracker data; the getters and every state check below read it, and only
     * setTrackerData replaces it.
     */
    private var trackerData: TrackerDataX = TrackerDataNotLoaded

    var listener: TrackerListener? = null

    /**
     * The state machine of the trackers manager that this tracker runs in.
     */
    val stateMachine: TrackingStateMachine
        get() = trackersManager.stateMachine

    init {
        trackersManager.trackerDataListener = this
    }

    // Returns null when the tracker has not reached the tracking state yet
    private fun handleCheckout(reason: Boolean, it: TrackerData): Unit? =
        when (trackerData.state) {
            // The state checked is the held trackerData's, which is the same object that
            // withTrackerData passes in as it; for NOT_LOADED and CHECK_IN the result is null.
            TrackerState.TRACKING -> trackersManager.checkoutTracker(it, reason)
            TrackerState.NOT_LOADED, TrackerState.CHECK_IN -> null
            else -> {
                Logger2.debug(
                    "Tracker",
                    "Checkout ignored, because tracker is in ${it.state} state"
                )
            }
        }

    /**
     * Logs and stores the data without notifying the listener; onUpdate and update both call it.
     */
    fun setTrackerData(trackerData: TrackerDataX) {
        Logger2.debug(
            "Tracker",
            "setTrackerData($trackerData)"
        )
        this.trackerData = trackerData
    }

    /**
     * Sets the data without telling the listener, as CLOSED does when it resets it.
     */
    fun update(trackerData: TrackerDataX) = setTrackerData(trackerData)

    fun resume() {
        Logger2.debug(
            "Tracker",
            "resume() trackerState=${trackerData.state.name}"
        )

        // Restoring is asked for only in NOT_LOADED or CHECK_IN; in any other state the call only
        // logs.
        when (trackerData.state) {
            TrackerState.NOT_LOADED, TrackerState.CHECK_IN -> {
                trackersManager.restoreActiveTracker()
            }
            else -> {
                Logger2.debug(
                    "Tracker",
                    "Tracker must be in TrackerState.NOT_LOADED or TrackerState.CHECK_IN state"
                )
            }
        }
    }

    /**
     * Stores the data before logging and notifying, so getTrackerId in the log and any getter the
     * listener calls already see it.
     */
    fun onUpdate(source: TrackerDataX) {
        setTrackerData(source)

        Logger2.debug(
            "Tracker#onUpdate() ",
            "TrackState=${trackerData.state.name} TrackId=${getTrackerId()}"
        )

        this.listener?.onTrackerStateChanged(this, source, trackerData.state)
    }

    fun onError(data: TrackerData?, e: TrackerException) {
        val message = "TrackerData=$data"
        // The exception reaches Log only when Logger2 is enabled, but the listener is told either
        // way.
        if (Logger2.enabled) {
            Log.d("Tracker#onError() ", message, e)
        }
        this.listener?.onError(this, e)
    }

    fun onWarning(trackerWarning: TrackerWarning) {
        Logger2.debug(
            "Tracker#onWarning() ",
            "TrackerWarning=$trackerWarning"
        )
        this.listener?.onWarning(trackerWarning)
    }

    override fun getTrackerId(): TrackerId? =
        withTrackerData { trackerIdOf(it) }

    override fun getTrackerStartTime(): Instant? =
        withTrackerData { checkedInAtOf(it) }

    override fun getTrackerState(): TrackerState =
        trackerData.state

    override fun getTrackerElapsedTime(): Duration? =
        withTrackerData { checkInDuration(it) }

    override fun getCheckInStationName(): String? =
        withTrackerData { checkInStationName(it) }

    override fun getClientOptions(): Set<ClientOption> =
        withTrackerData { clientOptionsOf(it) } ?: setOf()

    override fun getExternalData(): Map<String, String>? =
        withTrackerData { externalDataOf(it) }

    override fun getCommunityId(): CommunityId? =
        withTrackerData { communityIdOf(it) }

    override fun getTravelAuthorisationsAndTravellers(): List<TravelAuthorisationAndTraveller>? =
        withTrackerData { travelAuthorisationsOf(it) }

    fun checkout(checkoutReason: CheckoutReason) {
        Logger2.debug(
            "Tracker#closing",
            "Tracker state: ${trackerData.state}"
        )
        // Requests a checkout only when data is held and its state is TRACKING; in every other
        // case the call does nothing beyond the log.
        withTrackerData { closeIfTracking(checkoutReason, it) }
    }

    fun checkoutTracking(reason: Boolean) {
        Logger2.debug(
            "Tracker#checkout",
            "Tracker state: ${trackerData.state}"
        )
        // Throws IllegalStateException when no TrackerData is held or the state is NOT_LOADED or
        // CHECK_IN, since handleCheckout then yields null.
        withTrackerData { handleCheckout(reason, it) }
            ?: error("Tracker must be in TrackerState.TRACKING state, now in: ${trackerData.state}")
    }

    fun checkIn(checkInParams: CheckInParamsWithPositions) {
        Logger2.debug(
            "Tracker#checkIn",
            "Tracker state: ${trackerData.state}"
        )

        when (trackerData.state) {
            TrackerState.CHECK_IN -> {
                // The continuation is not resumed here; it travels with the params to
                // createTracker.
                trackersManager.createTracker(checkInParams)
            }
            else -> {
                // Any other state resumes the waiting caller at once with InvalidState instead of
                // creating a tracker.
                checkInParams.continuation.resume(CheckInError.InvalidState)
            }
        }
    }

    /**
     * Measured against the server clock: a check-in 300000 ms before the server's current time
     * gives 300000 ms; a null from durationTo passes through.
     */
    private fun checkInDuration(it: TrackerData): Duration? =
        it.checkedInAt.durationTo(serverClock.currentTime().time)

    private fun closeIfTracking(reason: CheckoutReason, it: TrackerData) =
        when (it.state) {
            TrackerState.TRACKING -> trackersManager.requestCheckout(reason)
            else -> Unit
        }

    /**
     * Safe cast: f runs only when the held data is a TrackerData; otherwise the result is null and
     * f is not called.
     */
    fun <T> withTrackerData(f: (TrackerData) -> T): T? =
        (trackerData as? TrackerData)?.let(f)

    /**
     * Stamps the event with the server clock's time; nothing is forwarded while the manager has no
     * trackerProcessor.
     */
    override fun addTicketOpenedEvent() {
        trackersManager
            .trackerProcessor
            ?.forwardTrackingEvent(TicketOpenedEvent(timestamp = serverClock.currentTime()))
    }

    override fun addTicketClosedEvent() {
        trackersManager
            .trackerProcessor
            ?.forwardTrackingEvent(TicketClosedEvent(timestamp = serverClock.currentTime()))
    }

    /**
     * Replaces the notification of the tracking service, and shows it at once while the service
     * runs.
     */
    fun updateTrackingServiceNotification(notification: Notification) {
        trackersManager.updateTrackingServiceNotification(notification)
    }

}

/**
 * These extractors serve the getters through withTrackerData; duplicate client options collapse in
 * the set.
 */
private val clientOptionsOf: (trackerData: TrackerData) -> Set<ClientOption> = {
    it.clientOptions.toSet()
}

private val trackerIdOf: (trackerData: TrackerData) -> TrackerId = {
    it.id
}

/**
 * Enum comparison follows declaration order, so only states declared after CHECK_IN expose the
 * station name.
 */
private val checkInStationName: (trackerData: TrackerData) -> String? = {
    if (it.state > TrackerState.CHECK_IN) it.checkInStationName else null
}

private val checkedInAtOf: (trackerData: TrackerData) -> Instant = {
    it.checkedInAt
}

private val externalDataOf: (trackerData: TrackerData) -> Map<String, String>? = {
    it.externalData?.toMap()
}

private val communityIdOf: (trackerData: TrackerData) -> CommunityId? = {
    it.communityId
}

private val travelAuthorisationsOf: (trackerData: TrackerData) -> List<TravelAuthorisationAndTraveller>? = {
    if (TrackerState.TRACKING === it.state) {
        it.travelAuthorisationsAndTravellers
    } else null
}
