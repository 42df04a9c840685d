package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration

/**
 * Allows to set the BE_OUT polling interval.
 *
 */
data class BeOutPollingIntervalTrackerClientOption(val beOutPollingInterval: Int) :
    TrackerClientOption(OptionName.BE_OUT_POLLING_INTERVAL) {

    companion object {
        /**
         * Shares its default with the sync interval option.
         */
        val DEFAULT_POLL_INTERVAL: Duration = SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL

        /**
         * Create a [BeOutPollingIntervalTrackerClientOption] based on a given [trackerClientOptionString].
         *
         * The string is expected in the form: <option name>:beOutPollingInterval
         */
        fun fromString(trackerClientOptionString: String): BeOutPollingIntervalTrackerClientOption? {
            return try {
                // With no limit, "X:5:7" parses as 5, and a string without a colon throws an index
                // error that becomes null.
                BeOutPollingIntervalTrackerClientOption(
                    trackerClientOptionString.split(':')[1].toInt())
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toString() = "$optionName:${this.beOutPollingInterval}"
}
