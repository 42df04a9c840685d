/*
 * Holds the sync interval as a plain Int and converts it to and from the "syncInterval:<value>"
 * wire form.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration

/**
 * How often the tracker's events are uploaded, in milliseconds.
 */
data class SyncIntervalTrackerClientOption(val syncInterval: Int) : TrackerClientOption(OptionName.SYNC_INTERVAL) {
    companion object {
        val DEFAULT_SYNC_INTERVAL: Duration = Duration.ofMillis(60_000L)

        /**
         * Takes only the text after the first colon, so "syncInterval:30000" gives 30000; a
         * missing or non-integer value gives null.
         */
        fun fromString(trackerClientOptionString: String): SyncIntervalTrackerClientOption? =
            trackerClientOptionString.split(":", limit = 2).getOrNull(1)?.toIntOrNull()
                ?.let { SyncIntervalTrackerClientOption(it) }
    }

    override fun toString() = "$optionName:$syncInterval"
}
