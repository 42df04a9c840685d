package com.zalririx.sdk.internal

/**
 * Registration with a monitor under the names its users call: handleState registers a listener
 * and handleEvent unregisters it.
 */
internal fun EventHandler.register(listener: Any) = handleState(listener)

internal fun EventHandler.unregister(listener: ValueListener) = handleEvent(listener)

/**
 * The connectivity monitor's registration of an event sink.
 */
internal fun ConnectivityMonitor.register(listener: EventSink) = register4(listener)

internal fun ConnectivityMonitor.unregister(listener: EventSink) = unregister4(listener)
