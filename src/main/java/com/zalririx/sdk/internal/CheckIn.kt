/*
 * A value type that carries check-in parameters with positions as a CheckInRequest.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

internal data class CheckIn(
    val params: CheckInParamsWithPositions
) : CheckInRequest
