/*
 * Fans idle analytics events out to registered listeners. The broadcast observers start when the
 * first listener registers, and their jobs are cancelled when the last listener leaves or on
 * clear. Each observer's start callback feeds events into dispatch, which passes them to every
 * listener. Registration changes lock the listener list, while dispatch iterates the copy-on-write
 * list without locking.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import java.util.concurrent.CopyOnWriteArrayList

internal class IdleAnalyticsMonitor(private val observers: List<BroadcastActionObserver>) : MarkedEventHandler {
    private val listeners = CopyOnWriteArrayList<ScopedStateHandler>()
    override fun getType(): TrackingType = TrackingType.IDLE_ANALYTICS

    /**
     * An event removes the listener here, and handleState below adds it.
     */
    override fun handleEvent(viewEvent: ValueListener) =
        unregister(viewEvent as ScopedStateHandler)

    override fun handleState(valueListener: Any) =
        register(valueListener as ScopedStateHandler)

    fun register(listener: ScopedStateHandler) {
        Logger2.debug(
            LOG_TAG,
            "register listener ${listener.hashCode()}",
        )
        synchronized(listeners) {
            listeners.add(listener)
            // Observers start only on the change from zero listeners to one, so later
            // registrations reuse the running observers.
            if (listeners.size == 1) {
                startObservers()
            }
        }
    }

    override fun clear() {
        synchronized(listeners) {
            listeners.clear()
        }
        observers.forEach { it.job?.cancel() }
    }

    fun unregister(listener: ScopedStateHandler) {
        Logger2.debug(
            LOG_TAG,
            "unregister listener ${listener.hashCode()}",
        )
        synchronized(listeners) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                observers.forEach { it.job?.cancel() }
            }
        }
    }

    private fun startObservers() {
        observers.forEach {
            try {
                // If an observer fails to start, the failure is logged and skipped so that the
                // remaining observers still start.
                it.start { event -> dispatch(this, event) }
            } catch (throwable: Throwable) {
                Logger2.error(LOG_TAG, "error starting observer: ${throwable.message}", throwable)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "IdleAnalyticsMonitor"


        fun dispatch(monitor: IdleAnalyticsMonitor, idleEvent: DataEvent) {
            monitor.listeners.forEach { it.handle(idleEvent) }
        }
    }
}
