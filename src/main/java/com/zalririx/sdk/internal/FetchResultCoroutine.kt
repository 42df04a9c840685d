package com.zalririx.sdk.internal

internal suspend fun PositionMonitorImpl.fetchPositionResult() {
    val getResult = positionProvider.awaitReady()
    // A successful result is ignored; only a failure is reported.
    if (getResult is ApiFailure<*>) {
        reportFailure(
            getResult.error as PositionProviderException,
            0,
        )
    }
}

/**
 * Stops the position updates of [monitor]'s provider, reporting a failure.
 */
internal suspend fun FetchResultCoroutine(monitor: PositionMonitorImpl) = monitor.fetchPositionResult()
