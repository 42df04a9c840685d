/*
 * Bridges lifecycle monitor callbacks into a coroutine producer channel. collect registers a
 * handler that forwards each event, then suspends until the channel closes, when the same handler
 * is unregistered from the owner's monitor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class EventChannelCollector(private val owner: JourneyTrackingImpl) {
    suspend fun collect(collector: ProducerScope<LifeCycleEvent>) {
        with(ScopedEventHandler { event -> sendLifeCycleEvent(collector, event as LifeCycleEvent) }) {
            owner.lifeCycleMonitor.register(this);
            collector.awaitClose {
                handleEvent(owner, this)
            }
        }
    }

    companion object {
        fun handleEvent(owner: JourneyTrackingImpl, adapter: ScopedEventHandler) {
            with(adapter) {
                owner.lifeCycleMonitor.unregister(this);
            }
        }

        fun sendLifeCycleEvent(collector: ProducerScope<LifeCycleEvent>, event: LifeCycleEvent) {
            // trySend does not suspend, and its result is ignored, so an event the channel cannot
            // take is not delivered.
            collector.trySend(event)
        }
    }
}
