/*
 * Turns a producer scope into a broadcast-fed source: it registers a non-exported receiver for
 * every action the pipeline lists, handing the scope to the receiver, then suspends until the
 * channel closes.
 */
package com.zalririx.sdk.internal

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Any?>.FlowReceiverCollector(owner: ActionPipeline) {
    val receiver = FlowBroadcastReceiver(owner, this)

    val filter = IntentFilter()
    for (action in owner.actions) {
        filter.addAction(action)
    }

    ContextCompat.registerReceiver(owner.context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

    // Unregistering happens only once the channel closes or is cancelled, and any error from it is
    // logged rather than rethrown.
    awaitClose {
        unregisterReceiver(owner, receiver)
    }
}

private fun unregisterReceiver(owner: ActionPipeline, receiver: FlowBroadcastReceiver) {
    try {
        owner.context.unregisterReceiver(receiver)
    } catch (e: Exception) {
        Logger2.debug("FlowReceiver", "error unregistering the receiver: ${e.message}")
    }
}
