/*
 * Keeps a set of connectivity listeners and stays registered with the connectivity provider only
 * while that set is non-empty. The first listener added registers a ConnectivityChangeHandler
 * bound to this monitor. Removing the last listener, or calling clear, unregisters it and forgets
 * the cached event. A new listener is handed the last known event at once, if there is one.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.net.ConnectivityManager
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import java.util.Collections
import java.util.HashSet

internal class ConnectivityMonitorImpl(
    internal val connectivityProvider: ConnectivityProvider,
    internal val serverClock: ServerClock,
    internal val stateChangeEventListener: StateChangeListener
) : ConnectivityMonitor {

    /**
     * Replayed to each newly registered listener and reset to null every time the provider is
     * unregistered.
     */
    internal var lastKnownConnectivityEvent: ConnectivityEvent? = null
    /**
     * The synchronized wrapper only guards single calls, so the check-then-act sequences below
     * also lock the set explicitly.
     */
    internal val connectivityEventListeners: MutableSet<EventSink> = Collections.synchronizedSet(HashSet())

    /**
     * Clears and resets the service.
     */
    override fun clear() {
        synchronized(connectivityEventListeners) { connectivityEventListeners.clear() }
        lastKnownConnectivityEvent = null
        connectivityProvider.unregister()
    }

    override fun getType(): PowerType = PowerType.CONNECTIVITY

    // As a tracking monitor: a listener is registered through handleState and removed through handleEvent.
    override fun handleState(context: Any?) = register4(context as EventSink)

    override fun handleEvent(valueListener: ValueListener) = unregister4(valueListener as EventSink)

    /**
     * Unregisters a connectivityEventListener.
     */
    override fun unregister4(connectivityEventListener: EventSink) {
        // The size is read outside the lock and is used only for this log line.
        Logger2.debug(
            "z2",
            "unregister() connectivityEventListener=" + connectivityEventListener.hashCode() + " containing " + connectivityEventListeners.size + " elements"
        )

        synchronized(connectivityEventListeners) {
            // An empty set returns early, so unregistering with no listeners never calls
            // connectivityProvider.unregister a second time.
            if (connectivityEventListeners.isEmpty()) return

            connectivityEventListeners.remove(connectivityEventListener)

            if (connectivityEventListeners.isEmpty()) {
                lastKnownConnectivityEvent = null
                connectivityProvider.unregister()
            }
        }
    }

    /**
     * Registers a listener.
     */
    override fun register4(connectivityEventListener: EventSink) {
        Logger2.debug(
            "z2",
            "register() connectivityEventListener=" + connectivityEventListener.hashCode()
        )
        // The replay happens before the listener joins the set and outside the lock.
        lastKnownConnectivityEvent?.also { connectivityEvent: ConnectivityEvent ->
            Logger2.debug(
                "z2",
                "register() notify lastKnownConnectivityEvent"
            )
            connectivityEventListener.onConnectivityEvent(connectivityEvent)
        }

        synchronized(connectivityEventListeners) {
            connectivityEventListeners.add(connectivityEventListener)
            // A size of 1 after the add means this listener made the set non-empty, which is when
            // the provider handler is registered. Re-adding the sole existing listener also leaves
            // the size at 1.
            if (connectivityEventListeners.size == 1) connectivityProvider.register(ConnectivityChangeHandler(this))
        }
    }

    fun currentConnection(): ConnectivityEvent.Connection {
        val connectivityManager = connectivityProvider.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A connected or connecting network of type mobile maps to cellular, wifi to wifi, and any
        // other type to other. No manager, no active network or an idle network maps to none.
        return connectivityManager?.activeNetworkInfo?.takeIf { it.isConnectedOrConnecting }
            ?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_MOBILE -> ConnectivityEvent.Connection.cellular
                    ConnectivityManager.TYPE_WIFI -> ConnectivityEvent.Connection.wifi
                    else -> ConnectivityEvent.Connection.other
                }
            } ?: ConnectivityEvent.Connection.none
    }

    internal var lastConnectivityEvent: ConnectivityEvent?
        get() = lastKnownConnectivityEvent
        set(value) {
            lastKnownConnectivityEvent = value
        }

    internal val listeners: MutableSet<EventSink>
        get() = connectivityEventListeners
}
