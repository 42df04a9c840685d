/*
 * Bluetooth states, where PERMISSION_DENIED marks access that was refused rather than switched
 * off.
 */
package com.zalririx.sdk.internal.domains

internal enum class BluetoothStatus {
    ON, OFF, PERMISSION_DENIED
}
