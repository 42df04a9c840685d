/*
 * A journey state with value 11 and name TRACKING_IDLE that keeps the reasons for idling. Binding
 * a context captures its tracker. Removing the checkout tracker task also removes the backend
 * checkout task, cancels the check-in task and schedules a new checkout tracker task.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import java.util.EnumSet

internal class TrackingIdleState(
    val reasons: EnumSet<JourneyTracking.TrackingIdleReason>,
) : BaseState(), SessionMarker {

    var clientOptions: SdkTrackerImpl? = null

    override fun bindJourneyContext(journeyContext: JourneyContext) {
        super.bindJourneyContext(journeyContext)
        clientOptions = journeyContext.tracker
    }

    override fun removeCheckoutTrackerTask() {
        super.removeCheckoutTrackerTask().let {
            requirePostStateOperations().removeCheckOutFromBackendTask()
            requirePostStateOperations().cancelCheckInTask()

            requirePostStateOperations().run {
                val clientOptions = clientOptions?.clientOptions?.filterIsInstance<TrackingIdleTimerClientOption>()
                // The first TrackingIdleTimerClientOption wins. With no such option, or before any
                // context is bound, the timeout falls back to 180000 ms, which is three minutes.
                val checkoutTimeout = clientOptions?.firstOrNull()?.trackingIdleTimer ?: Duration.ofMillis(180000L)
                scheduleCheckoutTrackerTask(checkoutTimeout)
            }

        }
    }

    override val value = 11
    override val name = "TRACKING_IDLE"
}
