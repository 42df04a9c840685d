/*
 * Wraps a millisecond count as a Duration and compares against any Duration through its toMillis
 * value.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Duration

internal data class DurationRest(val value: Long /* millis */) : Duration {

    override fun compareTo(other: Duration) =
        value.compareTo(other.toMillis())

    override fun toMillis(): Long = value
}
