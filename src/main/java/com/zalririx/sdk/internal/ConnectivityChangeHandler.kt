/*
 * Called with the network operator code, it builds a ConnectivityEvent from the monitor's current
 * readings. When the event differs from the last one, it stores it, reports a
 * NetworkConnectivityChanged, and forwards the event to every listener.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource

internal class ConnectivityChangeHandler(
  private val monitor: ConnectivityMonitorImpl
) : (String?) -> Unit {

 override fun invoke(networkOperator: String?) {
    // A five digit operator code splits into a three digit country code and a two digit network code.
    val parsedMcc = networkOperator?.takeIf { it.length == 5 }?.chunked(3) ?: listOf("", "")
    val newEvent = ConnectivityEvent(
      monitor.currentConnection(),
      monitor.connectivityProvider.isFlightMode(),
      monitor.connectivityProvider.radioAccessTechnology(),
      parsedMcc[0],
      parsedMcc[1],
      TrackingEventSource.APP,
      monitor.serverClock.currentTime(),
    )

    // Equal events are dropped, so listeners only hear about changes.
    val changed = newEvent != monitor.lastConnectivityEvent
    if (changed) {
      monitor.lastConnectivityEvent = newEvent
      monitor.stateChangeEventListener(
        NetworkConnectivityChanged(
          monitor.currentConnection() != ConnectivityEvent.Connection.none,
          monitor.connectivityProvider.isFlightMode(),
        )
      )
      // Iterates a copy, so listeners added or removed during dispatch don't disturb this pass.
      monitor.listeners.toList().forEach { it.onEvent(newEvent) }
    }
  }
}
