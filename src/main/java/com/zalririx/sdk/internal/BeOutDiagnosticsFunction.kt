/*
 * Forwards each string passed to invoke unchanged to the tracker's onDiagnostics.
 */
package com.zalririx.sdk.internal

internal class BeOutDiagnosticsFunction(receiver: AnalyticsTracker) : (String) -> Unit {
    private val receiver = receiver
    override fun invoke(p0: String) {
        receiver.onDiagnostics(p0)
    }
}
