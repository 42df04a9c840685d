/*
 * Records the device's Bluetooth state as a serializable "btStatus" tracking event, always
 * attributed to the app source. The companion factory picks a BluetoothStatus from permission and
 * adapter checks. The constructor turns that status into a boolean and a text state. Equality and
 * hashing look only at the text state, so events with different timestamps can still be equal.
 */
package com.zalririx.sdk.internal.domains.events

import android.content.Context

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.BluetoothStatus
import com.zalririx.sdk.internal.domains.TrackingEventSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("btStatus")
internal class BluetoothStatusEvent : TrackingEvent {
    @SerialName("enabled")
    val isEnabled: Boolean

    @SerialName("state")
    val state: String

    constructor(status: BluetoothStatus, timestamp: ServerClockReading) :
            super(TrackingEventSource.APP, timestamp) {
        // Only ON gives true; OFF and PERMISSION_DENIED both serialize enabled as false, so only
        // the state string tells those two apart.
        isEnabled = status == BluetoothStatus.ON
        // The when has no else branch, so a new BluetoothStatus value will not compile until it
        // gets a string here.
        state = when (status) {
            BluetoothStatus.ON -> "on"
            BluetoothStatus.OFF -> "off"
            BluetoothStatus.PERMISSION_DENIED -> "nopermission"
        }
    }

    // Two status events are equal when they report the same state.
    override fun equals(other: Any?): Boolean {
        val that = other as? BluetoothStatusEvent
        // A null or non-event argument makes that null, and null never equals the non-null state,
        // so the result is false.
        return that?.state == state
    }

    override fun hashCode(): Int = state.hashCode()

    companion object {
        fun of(context: Context, timestamp: ServerClockReading): BluetoothStatusEvent {
            val bluetoothChecker = BluetoothPermissionChecker(context)

            // Permission is checked first, so a device with Bluetooth on but no scan permission
            // reports PERMISSION_DENIED.
            val status = if (!bluetoothChecker.hasBluetoothScanPermission())
                BluetoothStatus.PERMISSION_DENIED
            else if (bluetoothChecker.isBluetoothEnabled())
                BluetoothStatus.ON
            else BluetoothStatus.OFF

            return BluetoothStatusEvent(status, timestamp)
        }
    }
}
