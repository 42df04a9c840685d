/*
 * Watches location provider changes through a broadcast receiver. setCallback stores the callback
 * and registers the receiver. The receiver invokes whatever onChange holds when a broadcast
 * arrives, and stop unregisters it and resets onChange to a no-op.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.Logger2.debug
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager

internal class ProvidersChangeRegistrar(
    private val context: Context
) : ProviderListener {

    var onChange: () -> Unit = {}

    private val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    private val receiver = SettingsChangeReceiver(this)

    override fun stop() {
        unregisterReceiver(context, receiver)
        onChange = {}
    }

    override fun setCallback(function: () -> Unit) {
        // Start the receiver immediately when setting a callback.
        onChange = function

        registerReceiver(context, receiver)
    }

    private fun registerReceiver(context: Context, receiver: SettingsChangeReceiver) {
        debug("s9", "registerReceiver=$receiver")
        context.registerReceiver(receiver, filter)
    }
}

/**
 * Unregistering a receiver that is not registered throws, so the exception is caught and logged,
 * and stop can be called more than once.
 */
private fun unregisterReceiver(context: Context, receiver: SettingsChangeReceiver) {
    try {
        debug(
            "s9",
            "unregisterSettingsChangeReceiver=${receiver.hashCode()}"
        )

        context.unregisterReceiver(receiver)
    } catch (e: Exception) {
        // The receiver was not registered.
        debug("s9", "Already unregistered broadcast receiver")
    }
}
