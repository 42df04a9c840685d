/*
 * Turns adapter state broadcasts into Bluetooth status events for registered listeners, stamping
 * each event with the server clock's time. The receiver stays registered only while at least one
 * listener is present: handleState adds listeners, handleEvent removes them, and clear drops them
 * all. A status is pushed only when it differs from the previous one.
 */
package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import java.util.ArrayList

/**
 * Monitors Bluetooth status changes and notifies interested observers of the current status.
 */
class BluetoothStatusMonitor(private val context: Context, private val serverClock: ServerClock) :
    BroadcastReceiver(), ManagedService {


    companion object {
        val TAG = ManagedService::class.simpleName
    }

    private val listeners: MutableSet<BluetoothStatusListener> = hashSetOf()
    private var lastStatus: BluetoothStatusEvent? = null

    override fun getType(): PowerType = PowerType.BLUETOOTH_STATUS


    override fun handleState(listener: Any?) {
        (listener as BluetoothStatusListener).run {

            // The last known status is replayed before the listener is registered, so a late
            // listener starts with the current state.
            lastStatus?.let(this::accept)

            synchronized(listeners) {
                listeners.add(this)

                // Only the first listener registers the receiver; later listeners share that
                // registration.
                if (listeners.size == 1) {
                    context.registerReceiver(
                        this@BluetoothStatusMonitor,
                        IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
                    )
                }
            }
        }
    }

    override fun handleEvent(listener: ValueListener) {
        val statusListener = listener as BluetoothStatusListener
        synchronized(listeners) {
            if (!listeners.isNotEmpty()) {
                return
            }
            listeners.remove(statusListener)

            if (listeners.isEmpty()) {
                // Forgetting the last status means the next dispatch always notifies, since any
                // event differs from null.
                lastStatus = null
                try {
                    context.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    Logger.debug(
                        TAG,
                        "unable to unregister receiver - exception ignored"
                    )
                }
            }
        }
    }

    override fun clear() {
        synchronized(listeners) { listeners.clear() }
        lastStatus = null

        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            Logger.debug(TAG, "unable to unregister receiver - exception ignored")
        }
    }

    fun dispatchStatus() {
        val currentStatus = BluetoothStatusEvent.of(context, serverClock.currentTime())

        if (currentStatus != lastStatus) {
            lastStatus = currentStatus
            // Listeners are copied under the lock and called outside it, so a callback may add or
            // remove listeners without the set changing mid-iteration.
            synchronized(listeners) { ArrayList(listeners) }.forEach { it.accept(currentStatus) }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            // Intermediate turning-on and turning-off states, a missing intent, or a missing extra
            // (read as ERROR) all fall through and are ignored.
            BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF -> dispatchStatus()
            else -> {
            }
        }
    }
}
