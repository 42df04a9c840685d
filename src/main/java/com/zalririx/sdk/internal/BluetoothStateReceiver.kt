/*
 * Reacts to Bluetooth adapter state broadcasts. When the adapter turns on, scanning is resumed
 * through handleScanState and the BluetoothDisabled warning is cleared. When it turns off, the
 * scan is stopped and that warning is added.
 */
package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.BleScanContinuation.Companion.handleScanState
import com.zalririx.sdk.internal.BleScanContinuation.Companion.stopScan

internal class BluetoothStateReceiver(
    private val bleScannerProvider: BleScannerProvider,
    private val scanResultCallback: ScanResultCallback,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and broadcasts with any other action are ignored.
        if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
            // If the extra is missing, the Integer.MIN_VALUE default falls through to the
            // logging-only branch. The same happens for intermediate states such as turning on or
            // turning off.
            val extraState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)
            when (extraState) {
                BluetoothAdapter.STATE_ON -> {
                    Logger2.debug("BleFlow", "STATE_ON")
                    // The scan is resumed before the warning is removed, so the warning stays set
                    // until the restart has been attempted.
                    handleScanState(bleScannerProvider, scanResultCallback)
                    bleScannerProvider.warningManager.removeWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
                }
                BluetoothAdapter.STATE_OFF -> {
                    Logger2.debug("BleFlow", "STATE_OFF")
                    stopScan(bleScannerProvider, scanResultCallback)
                    bleScannerProvider.warningManager.addWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
                }
                else -> Logger2.debug("BleFlow", "state = $extraState")

            }
        }

    }

}
