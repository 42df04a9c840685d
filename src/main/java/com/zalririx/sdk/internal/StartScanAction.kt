/*
 * No-argument function object that, when invoked, passes its provider and callback to
 * BleScanContinuation.handleScanState.
 */
package com.zalririx.sdk.internal

class StartScanAction(
    private val flow: BleScannerProvider,
    private val callback: ScanResultCallback,
) : () -> Unit {
    override fun invoke() {
        BleScanContinuation.handleScanState(flow, callback)
    }
}
