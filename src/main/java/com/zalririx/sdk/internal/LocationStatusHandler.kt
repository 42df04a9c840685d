package com.zalririx.sdk.internal

/**
 * Watches the state of the location (GNSS) service while someone listens.
 */
internal interface LocationStatusHandler {
    fun onState(listener: (com.zalririx.sdk.internal.domains.PositionProviderStatus) -> Unit)

    fun onCompleted()
}
