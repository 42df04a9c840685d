/*
 * An Observer value that wraps check-in parameters with positions, and whose toString prints as
 * CheckIn(checkInParamsWithPositions=...).
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

internal data class CheckInEffect(val checkInParamsWithPositions: CheckInParamsWithPositions) : Observer {
    override fun toString(): String = "CheckIn(checkInParamsWithPositions=$checkInParamsWithPositions)"
}
