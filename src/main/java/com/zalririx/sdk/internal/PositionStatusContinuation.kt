/*
 * Makes one attempt to apply the monitor's accuracy level and returns whether it succeeded, which
 * is the value the retry loop checks. Success marks the monitor ENABLED. On failure, a status
 * carried by the error updates the monitor, and a resolvable exception goes to the listeners. Any
 * other failure is reported together with its attempt number.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ResolvableApiException

internal suspend fun positionStatus(monitor: PositionMonitorImpl, attempt: Int): Boolean {
            return when (val outcome = monitor.positionProvider.setAccuracyLevel(
                monitor.accuracyLevel,
                monitor.positionsCallback,
                monitor.mockLocationAllowed.get()
           ))
            {
                is ApiSuccess<*> -> {
                    monitor.updateStatus(PositionProviderStatus.ENABLED)
                    true
                }
                is ApiFailure<*> -> {
                    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
                    val outcome = outcome as ApiFailure<PositionProviderException>
                    outcome.error.status?.let { status ->
                        monitor.updateStatus(status)
                        // A resolvable exception goes to the listeners instead of being reported
                        val resolvableException = outcome.error.error as? ResolvableApiException
                        // This is Unit whenever the error is a ResolvableApiException, even with
                        // no listeners registered, so reportFailure below is skipped for it.
                        val exceptionHandled = resolvableException?.let{
                            // Iterates while holding the list's lock, which guards against changes
                            // made under that same lock.
                            synchronized(monitor.resolvableExceptionListeners) {
                                for (listenerImpl in monitor.resolvableExceptionListeners) {
                                    listenerImpl.onResolvableApiException(it)
                                }
                            }
                        }
                        if (exceptionHandled == null)
                            monitor.reportFailure(outcome.error, attempt)
                    } ?: monitor.reportFailure(outcome.error, attempt)
                    false
                }
            }
        }

/**
 * One attempt of [PositionMonitorImpl.retryWithDelay]: applies the accuracy level of [monitor].
 */
@Suppress("UNUSED_PARAMETER")
internal fun PositionStatusContinuation(
    monitor: PositionMonitorImpl,
    scope: kotlinx.coroutines.CoroutineScope,
    completion: Any?,
): suspend (Int) -> Boolean = { attempt -> positionStatus(monitor, attempt) }
