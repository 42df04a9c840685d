/*
 * Detects whether the device is in battery-saving mode and delivers power-mode change broadcasts,
 * including vendor-specific ones, to a caller-supplied receiver.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat

internal class PowerSaveMonitor(private val context: Context) {
    fun registerPowerSaveReceiver(receiver: BroadcastReceiver) {
        val filter = IntentFilter()
        filter.addAction("miui.intent.action.POWER_SAVE_MODE_CHANGED")
        filter.addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        // The receiver is exported so system and vendor broadcasts reach it, and because
        // ACTION_BATTERY_CHANGED is sticky it is delivered once right after registration.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    fun isPowerSaveModeOn(): Boolean {
        // Vendor settings are checked before the platform flag, and the -1 default means a missing
        // key never counts as power saving.
        if (Settings.System.getInt(context.contentResolver, "POWER_SAVE_MODE_OPEN", -1) == 1 // MIUI
            ||
            Settings.System.getInt(context.contentResolver, "SmartModeStatus", -1) == 4 // EMUI
        ) {
            return true
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // Without a PowerManager the mode is reported as off rather than failing.
        if (powerManager == null) {
            SdkLogger.debug(TAG, "Could not find PowerManager")
            return false
        }
        return powerManager.isPowerSaveMode
    }

    companion object {
        private val TAG: String = PowerSaveMonitor::class.java.simpleName
    }
}
