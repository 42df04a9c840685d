/*
 * A millisecond span whose arithmetic and factories all build DurationRest values from plain Long
 * math.
 */
package com.zalririx.sdk.api.domains

import android.os.SystemClock
import com.zalririx.sdk.internal.domains.DurationRest

/**
 * A span of time, in milliseconds.
 */
interface Duration : Comparable<Duration> {
    fun toMillis(): Long

    /**
     * Ordering looks only at toMillis(), so two different implementations with equal millis
     * compare as 0.
     */
    override fun compareTo(other: Duration): Int = toMillis().compareTo(other.toMillis())

    operator fun plus(other: Duration): Duration = DurationRest(toMillis() + other.toMillis())

    operator fun minus(other: Duration): Duration = DurationRest(toMillis() - other.toMillis())

    companion object {
        fun ofMillis(millis: Long): Duration = DurationRest(millis)

        // ofMinutes(5) gives 300000 ms, and the Long multiplication wraps silently on overflow.
        fun ofMinutes(minutes: Long): Duration = DurationRest(minutes * 60_000L)

        // The result is negative when end comes before start: start 4000 and end 1000 give -3000.
        fun between(start: Instant, end: Instant): Duration = DurationRest(end.toEpochMilli() - start.toEpochMilli())

        /**
         * The time since boot, as [SystemClock.elapsedRealtime] counts it.
         */
        fun elapsedRealtime(): Duration = DurationRest(SystemClock.elapsedRealtime())
    }
}
