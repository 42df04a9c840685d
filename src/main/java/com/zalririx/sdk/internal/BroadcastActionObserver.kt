package com.zalririx.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.zalririx.sdk.internal.domains.DataEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BroadcastActionObserver(
    context: Context,
    private val scope: CoroutineScope,
    private val observerType: String,
    intentActions: List<String>,
    private val idleAnalyticsObserver: IdleAnalyticsEventFactory,
) {
    /**
     * Each received intent becomes its action with the common prefix removed; an intent without an
     * action becomes "NA".
     */
    private val actionFlow = ActionPipeline(context, scope, intentActions) { intent ->
        shortActionName(intent.action) ?: "NA"
    }.stateFlow
    var job: Job? = null

    /**
     * Each action the flow reports becomes an idle event for the callback, until job is cancelled.
     */
    fun start(callback: (DataEvent) -> Unit) {
        job = scope.launch {
            actionFlow.collect { action -> callback(idleAnalyticsObserver.buildIdleEvent(observerType, action)) }
        }
    }

    // Strips the common Android action prefixes, e.g. "android.intent.action.SCREEN_ON" -> "SCREEN_ON"
    private fun shortActionName(action: String?): String? =
        action?.removePrefix("android.intent.action.")?.removePrefix("android.os.action.")
}
