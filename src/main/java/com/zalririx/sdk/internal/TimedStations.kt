/*
 * Pairs a list of stations with the instant it was obtained.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal data class TimedStations(val date: Instant, val stations: List<*>)
