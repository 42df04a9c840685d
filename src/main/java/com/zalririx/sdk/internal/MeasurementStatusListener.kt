package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus

/**
 * A position status listener that takes each status in [onPositionStatusChanged].
 */
internal interface MeasurementStatusListener : PositionStatusListener {
    fun onPositionStatusChanged(status: PositionProviderStatus)

    override fun accept(positionProviderStatus: PositionProviderStatus) = onPositionStatusChanged(positionProviderStatus)
}
