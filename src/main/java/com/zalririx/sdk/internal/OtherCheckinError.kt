/*
 * Check-in request variant that carries only a stations result.
 */
package com.zalririx.sdk.internal

internal data class OtherCheckinError(val stationsResult: StationsResult) : CheckInRequest
