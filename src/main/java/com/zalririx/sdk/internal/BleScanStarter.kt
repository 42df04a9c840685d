/*
 * A no-argument callable that passes the scanner provider and callback to
 * BleScanContinuation.handleScanState each time it is invoked.
 */
package com.zalririx.sdk.internal

class BleScanStarter(
    private val bleFlow: BleScannerProvider,
    private val callback: ScanResultCallback,
) : () -> Unit {
    override fun invoke() {
        BleScanContinuation.handleScanState(bleFlow, callback)
    }
}
