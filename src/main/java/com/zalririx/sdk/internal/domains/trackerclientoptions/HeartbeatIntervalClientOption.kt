/*
 * Holds a heartbeat interval option and reads it from and writes it to the text form <option
 * name>:<milliseconds>, with a 30-second default; fromString returns null instead of throwing on
 * bad input.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.TimeUnit

/**
 * Allows setting heartbeat time interval
 */
data class HeartbeatIntervalClientOption(val heartbeatInterval: Duration) : TrackerClientOption(OptionName.HEARTBEAT_INTERVAL) {

    companion object {
        val defaultInterval: Duration = Duration.ofMillis(TimeUnit.SECONDS.toMillis(30))

        /**
         * Create a [HeartbeatIntervalClientOption] based on a given [trackerClientOptionString].
         *
         * The string is expected in the form: <option name>:<interval in milliseconds>
         */
        fun fromString(trackerClientOptionString: String): HeartbeatIntervalClientOption? {
            // Splitting on the first colon only means "name:1500" yields a 1500 ms interval, while
            // text without a colon returns null and a non-integer value such as "1.5" returns null
            // from the catch.
            val split = trackerClientOptionString.split(":".toRegex(), limit = 2).toTypedArray()
            if (split.size == 2) {
                val heartbeatInterval = split[1]
                try {
                    val duration = Duration.ofMillis(heartbeatInterval.toInt().toLong())
                    return HeartbeatIntervalClientOption(duration)
                } catch (e: NumberFormatException) {
                    return null
                }
            }
            return null
        }
    }

    override fun toString() = "$optionName:${heartbeatInterval.toMillis()}"
}
