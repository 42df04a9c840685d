package com.zalririx.sdk.internal

internal suspend fun PositionMonitorImpl.fetchPositionResult() {
    val getResult = positionProvider.awaitReady()
    // A successful result is ignored; only a failure is reported.
    if (getResult is result.ApiFailure) {
        reportFailure(
            getResult.failure,
            0,
        )
    }
}
