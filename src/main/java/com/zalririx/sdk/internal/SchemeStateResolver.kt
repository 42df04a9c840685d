/*
 * Computes a fingerprint for the scheme once, on the computation dispatcher, and returns the
 * cached value on later calls.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.withContext

internal class SchemeStateResolver(val scheme: StateScheme, private val dispatcherProvider: DispatcherProvider) {
    private var cachedState: Holder = InitialState

    suspend fun resolveState(): Fingerprint {
        val state = cachedState
        if (state is DelegatingHolder) {
            return state.delegate
        }
        // If calculateMediaDrmId returns null, the fingerprint falls back to the lowercased scheme
        // name with a null second field.
        val fingerprint = withContext(dispatcherProvider.computationDispatcher()) {
            calculateMediaDrmId() ?: Fingerprint(scheme.name.lowercase(), null)
        }
        cachedState = DelegatingHolder(fingerprint)
        return fingerprint
    }

    companion object {
        @JvmField
        val TAG: String? = SchemeStateResolver::class.simpleName
    }
}
