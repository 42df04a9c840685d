/*
 * Resolves state for each StateScheme entry in turn and returns the results in entry order.
 */
package com.zalririx.sdk.internal

internal class MultiSourceCollector internal constructor(
    val dispatcherProvider: DispatcherProvider
) {
    suspend fun runAll() = StateScheme.entries.map { scheme ->
        SchemeStateResolver(scheme, dispatcherProvider).resolveState()
    }
}
