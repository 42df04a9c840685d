/*
 * Holds the shared services for one session and a mutable counter; the session id is drawn once,
 * when the context is built.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import logging.RequestStateHolder

internal class SessionContext(
    val telemetryService: TelemetryRepository,
    val sdkScope: CoroutineScope,
    val bypassLog: RequestStateHolder,
    uuidSource: EventMarker,
) {
    var counter: Int = 0
    val sessionId: String = uuidSource.getRandomUuid()
}
