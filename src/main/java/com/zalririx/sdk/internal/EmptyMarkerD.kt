package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The wall clock that the station lookups stamp their results with.
 */
internal fun interface EmptyMarkerD {
    fun now(): Instant
}
