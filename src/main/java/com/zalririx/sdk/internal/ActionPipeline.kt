package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

internal class ActionPipeline(
    internal val context: Context,
    coroutineScope: CoroutineScope,
    internal val actions: List<String>,
    internal val transformer: (Intent) -> String
) {
    // Emits the transformed value of every broadcast received for the given actions.
    val stateFlow: StateFlow<String> = callbackFlow {
        // The receiver exists only while the flow is collected.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // trySend never suspends the broadcast callback, so a value that cannot be
                // buffered is dropped.
                trySend(transformer(intent))
            }
        }
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        context.registerReceiver(receiver, filter)
        // With WhileSubscribed, the receiver is unregistered when the last subscriber leaves.
        // Until a broadcast arrives, the state is "NA".
        awaitClose { context.unregisterReceiver(receiver) }
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), "NA")
}
