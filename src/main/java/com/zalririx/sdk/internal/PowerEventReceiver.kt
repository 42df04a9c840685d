/*
 * Turns a battery-status broadcast into a PowerEvent and hands it to the sink. The event carries
 * the charge fraction, a charging flag, a flag taken from the sink's registrar, and the time from
 * the sink's server clock.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerEventReceiver(private val powerEventSink: PowerMonitorImpl) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val powerSaveModeEnabled = powerEventSink.receiverRegistrar.isActive()

        // Level divided by scale gives a fraction, so level 45 with scale 100 yields 0.45.
        val batteryPct: Float =
            intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat() /
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        val isCharging: Boolean = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0

        powerEventSink.dispatchPowerEvent(
            PowerEvent(batteryPct, isCharging, powerSaveModeEnabled, powerEventSink.serverClock.currentTime())
        )
    }
}
