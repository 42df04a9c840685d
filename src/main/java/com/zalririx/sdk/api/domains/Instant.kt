/*
 * An epoch-millisecond point in time: every arithmetic result and factory yields an InstantRest,
 * and differences come back as DurationRest.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.DurationRest
import com.zalririx.sdk.internal.domains.InstantRest

/**
 * A point in time, in milliseconds since the epoch.
 */
interface Instant : Comparable<Instant> {
    fun toEpochMilli(): Long

    override fun compareTo(other: Instant): Int = toEpochMilli().compareTo(other.toEpochMilli())

    fun add(duration: Duration): Instant = InstantRest(toEpochMilli() + duration.toMillis())

    fun subtract(duration: Duration): Instant = InstantRest(toEpochMilli() - duration.toMillis())

    operator fun plus(duration: Duration): Instant = add(duration)

    operator fun minus(duration: Duration): Instant = subtract(duration)

    /**
     * Both comparisons are strict, so for equal millis isAfter and isBefore both return false.
     */
    fun isAfter(other: Instant): Boolean = toEpochMilli() > other.toEpochMilli()

    fun isBefore(other: Instant): Boolean = toEpochMilli() < other.toEpochMilli()

    /**
     * Computes other minus this: this at 1000 and other at 4000 give 3000, the same as
     * Duration.between(this, other).
     */
    fun durationTo(other: Instant): Duration = DurationRest(other.toEpochMilli() - toEpochMilli())

    companion object {
        @JvmStatic
        fun now(): Instant = InstantRest(System.currentTimeMillis())

        @JvmStatic
        fun ofEpochMilli(epochMilli: Long): Instant = InstantRest(epochMilli)
    }
}
