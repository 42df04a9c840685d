/*
 * Holds the context, scope, permission checker and warning manager used for Bluetooth work, and
 * looks up the system BLE scanner.
 */
package com.zalririx.sdk.internal

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import kotlinx.coroutines.CoroutineScope

class BleScannerProvider(
    internal val context: Context,
    internal val externalScope: CoroutineScope,
    internal val bluetoothPermissionChecker: BluetoothPermissionChecker,
    internal val warningManager: WarningManager
) {

    /**
     * Returns null when the device has no Bluetooth adapter, the adapter has no LE scanner, or the
     * lookup throws.
     */
    internal fun getBleScanner(context: Context): BluetoothLeScanner? {
        return try {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            bluetoothManager.adapter?.bluetoothLeScanner
        } catch (e: Exception) {
            if (Logger2.enabled) {
                Log.d("BleFlow", "bleScanner exception", e)
            }
            null
        }
    }
}
