/*
 * Runs a BLE scan that feeds a coroutine producer channel and keeps the scan and the Bluetooth
 * warnings in step with adapter state and permissions. run wraps the channel in a scan callback
 * and sets the BluetoothDisabled warning from the current adapter state. It then registers a
 * receiver for adapter state changes and calls handleScanState. handleScanState either starts a
 * filtered low-power scan or records a missing-permissions warning and stops scanning. The
 * callback and receiver are passed to the companion helpers, and when the channel closes,
 * awaitClose stops the scan and unregisters the receiver.
 */
package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.IntentFilter
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class BleScanContinuation(private val flow: BleScannerProvider) {
    /**
     * Suspends inside awaitClose until the channel closes, so the scan and receiver last as long
     * as the producer does.
     */
    suspend fun run(channelScope: ProducerScope<ScanResult>) {
        val scanChannel = ScanResultCallback(channelScope)

        // Monitor Bluetooth adapter state changes
        val bluetoothStateReceiver = BluetoothStateReceiver(flow, scanChannel)

        // Check initial Bluetooth state
        if (flow.bluetoothPermissionChecker.isBluetoothEnabled()) {
            flow.warningManager.removeWarnings(
                setOf(JourneyTracking.Warning.BluetoothDisabled))
        } else {
            flow.warningManager.addWarnings(
                setOf(JourneyTracking.Warning.BluetoothDisabled))
        }

        // Registered before the first scan attempt so that adapter changes from this point on
        // reach the receiver, which shares the same callback.
        flow.context.registerReceiver(
            bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        Logger.debug("BleFlow", "registerReceiver")

        handleScanState(flow, scanChannel)

        // The cleanup runs once the channel is closed or the producer is cancelled; without it the
        // scan and the receiver would outlive the flow.
        channelScope.awaitClose {
            unregisterScanReceiver(flow, bluetoothStateReceiver, scanChannel)
        }
    }

    companion object {
        private fun unregisterScanReceiver(
            flow: BleScannerProvider,
            bluetoothStateReceiver: BluetoothStateReceiver,
            scanChannel: ScanResultCallback
        ) {
            stopScan(flow, scanChannel)
            // unregisterReceiver throws if the receiver is not registered; the error is logged so
            // that closing the channel does not fail.
            try {
                flow.context.unregisterReceiver(bluetoothStateReceiver)
            } catch (e: Exception) {
                Logger.error("BleFlow", "unregister Bluetooth receiver", e)
            }
        }

        internal fun stopScan(flow: BleScannerProvider, scanChannel: ScanResultCallback) {
            try {
                // A null scanner makes this a no-op, and a SecurityException from a missing
                // permission is logged instead of propagating.
                flow.getBleScanner(flow.context)?.stopScan(scanChannel)
            } catch (e: SecurityException) {
                Logger.error("BleFlow", "stop scan without permission", e)
            }
        }

        /**
         * Checks if we should start scanning and updates warnings accordingly.
         * Creates missing permissions warning if permissions are not granted.
         */
        internal fun handleScanState(flow: BleScannerProvider, scanChannel: ScanResultCallback) {
            // Existing missing permissions warning, if any
            val existingWarning = flow.warningManager.warnings.toList()
                .filterIsInstance<JourneyTracking.Warning.BluetoothMissingPermissions>().firstOrNull()

            // An empty set lets scanning start; any other set is compared with the existing
            // warning's permissions, so that warning is only replaced when the set changes.
            val missingPermissions = flow.bluetoothPermissionChecker.missingPermissions()
            if (missingPermissions.isEmpty()) {
                // Remove any permissions warning that might exist
                if (existingWarning != null) {
                    flow.warningManager.removeWarnings(
                        setOf(existingWarning)
                    )
                }

                val settings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .build()

                val filter = ScanFilter.Builder()
                    .setManufacturerData(0x4C, byteArrayOf(0x02, 0x15)) // Apple manufacturer ID
                    .build()

                // Results are delivered to scanChannel, and nothing starts if no scanner is
                // returned.
                flow.getBleScanner(flow.context)?.startScan(
                    listOf(filter), settings, scanChannel
                )
            } else {
                // Create or update missing permissions warning
                if (existingWarning == null) {
                    flow.warningManager.addWarnings(
                        setOf(JourneyTracking.Warning.BluetoothMissingPermissions(
                                missingPermissions,
                                StartScanAction(flow, scanChannel)
                            )
                        )
                    )
                } else if (existingWarning.permissions != missingPermissions) {
                    // Removed and re-added so that the warning carries the current set; for
                    // example, granting one of two missing permissions leaves a warning with one
                    // entry.
                    flow.warningManager.removeWarnings(
                        setOf(existingWarning)
                    )

                    flow.warningManager.addWarnings(setOf(
                        JourneyTracking.Warning.BluetoothMissingPermissions(missingPermissions, BleScanStarter(flow, scanChannel))
                    ))
                }

                // Stop scanning while permissions are missing
                stopScan(flow, scanChannel)
            }
        }
    }
}
