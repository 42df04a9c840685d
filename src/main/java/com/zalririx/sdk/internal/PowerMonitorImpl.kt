/*
 * Shares power and battery broadcasts among a set of listeners. The broadcast receiver is
 * registered when the first listener joins. It is unregistered when the last one leaves or all are
 * dropped. dispatchPowerEvent delivers an event only when it differs from the previous one, while
 * forwardPowerEvent delivers every event. requestPowerState forces a dispatch from the current
 * battery broadcast.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerMonitorImpl(
    private val context: Context,
    val serverClock: com.zalririx.sdk.internal.ServerClock
) : PowerMonitor() {
    val receiverRegistrar = ReceiverRegistrar(context)
    private val powerReceiver = PowerEventReceiver(this)
    private val powerEventListeners = ArrayList<ServiceHandle>()
    private var lastPowerEvent: PowerEvent? = null

    override fun isActive(): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // Reports whether the app is exempt from battery optimizations, and false when the
        // PowerManager service is unavailable.
        return pm?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }

    override fun register(listener: ServiceHandle) {
        SdkLog.log(TAG, "register() PowerEventListener=${listener.hashCode()}")
        synchronized(powerEventListeners) {
            // Duplicate listeners are ignored. The receiver is registered only when the count goes
            // from zero to one, so a second listener does not register it again.
            if (!powerEventListeners.contains(listener)) {
                powerEventListeners.add(listener)
                if (powerEventListeners.size == 1) {
                    receiverRegistrar.registerPowerSaveReceiver(powerReceiver)
                }
            }
        }
    }

    fun unregister(listener: ServiceHandle) {
        SdkLog.log(
            TAG,
            "unregister() PowerEventListener=${listener.hashCode()}, containing ${powerEventListeners.size} elements"
        )
        synchronized(powerEventListeners) {
            powerEventListeners.remove(listener)
            // When the last listener leaves, the remembered event is cleared so the next listener
            // to join receives the next event even if it equals an earlier one.
            if (powerEventListeners.isEmpty()) {
                lastPowerEvent = null
                receiverRegistrar.unregisterReceiver(powerReceiver)
            }
        }
    }

    fun forwardPowerEvent(powerEvent: PowerEvent) {
        SdkLog.log(TAG, "Unconditional PowerEvent: $powerEvent")
        powerEventListeners.forEach { listener ->
            listener.accept(powerEvent)
        }
    }

    fun dispatchPowerEvent(powerEvent: PowerEvent) {
        SdkLog.log(TAG, "PowerEvent: $powerEvent")
        // Drops an event equal to the previous one, so A, A, B delivers A then B; listeners are
        // called on a copy taken under the lock so that one can unregister during delivery.
        if (lastPowerEvent != powerEvent) {
            lastPowerEvent = powerEvent
            synchronized(powerEventListeners) { ArrayList(powerEventListeners) }.forEach { listener ->
                listener.accept(powerEvent)
            }
        }
    }

    override fun deactivateListener(listener: MonitorListener) =
        unregister(listener as ServiceHandle)

    /**
     * Reads the sticky battery broadcast and dispatches it after forgetting the last event, so the
     * listeners get it even when nothing changed.
     */
    override fun requestPowerState() {
        // Registering a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent
        // without registering anything, or null if there is none.
        val batteryStatus = context.registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
        if (batteryStatus != null) {
            lastPowerEvent = null
            powerReceiver.onReceive(context, batteryStatus)
        }
    }

    override fun deactivateAll() {
        // Unlike unregister, this unregisters the receiver however many listeners there were.
        synchronized(powerEventListeners) { powerEventListeners.clear() }
        lastPowerEvent = null
        receiverRegistrar.unregisterReceiver(powerReceiver)
    }

    private companion object {
        const val TAG = "Jb"
    }
}
