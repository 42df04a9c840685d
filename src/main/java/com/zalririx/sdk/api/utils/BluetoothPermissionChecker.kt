package com.zalririx.sdk.api.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

/**
 * Checks if the app has the required Bluetooth permissions.
 */
class BluetoothPermissionChecker(val context: Context) :
    PermissionChecker(context) {

    /**
     * @return true if the permissions are granted.
     */
    fun hasBluetoothScanPermission(): Boolean {
        return missingPermissions().isEmpty()
    }

    /**
     * @return true if the bluetooth adapter is enabled.
     */
    fun isBluetoothEnabled(): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A device without a Bluetooth adapter reports disabled.
        return manager.adapter?.isEnabled ?: false
    }

    /**
     * Returns only the permissions not yet granted. An empty set means all are granted, which
     * hasBluetoothScanPermission relies on.
     */
    fun missingPermissions(): Set<String> {
        return listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
                Manifest.permission.BLUETOOTH_SCAN
            } else {
                Manifest.permission.BLUETOOTH_ADMIN
            },
        ).filterNot(::permissionGranted).toSet()
    }
}
