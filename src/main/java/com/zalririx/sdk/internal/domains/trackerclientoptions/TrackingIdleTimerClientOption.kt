package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration

/**
 * How long a tracker may receive no positions before it is checked out, in milliseconds.
 */
data class TrackingIdleTimerClientOption(val trackingIdleTimer: Duration) : TrackerClientOption(OptionName.TRACKING_IDLE_TIMER) {
    companion object {
        fun fromString(trackerClientOptionString: String): TrackingIdleTimerClientOption? =
            trackerClientOptionString.split(":", limit = 2).getOrNull(1)?.toLongOrNull()
                ?.let { TrackingIdleTimerClientOption(Duration.ofMillis(it)) }
    }

    override fun toString() = "$optionName:${trackingIdleTimer.toMillis()}"
}
