/*
 * Broadcast receiver that forwards each received intent into a producer channel through the owning
 * ActionPipeline.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking

internal class FlowBroadcastReceiver(private val owner: ActionPipeline, private val channel: ProducerScope<Any?>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.debug("FlowReceiver", "onReceive intentAction=${intent.action}")
        // Intents that arrive after the producer scope is cancelled are dropped; runBlocking holds
        // the receiving thread until sendIntent finishes.
        if (channel.isActive) {
            runBlocking { owner.sendIntent(channel, intent) }
        }
    }
}
