/*
 * Extension setters that reach concrete types: the status listener goes to PositionMonitorImpl by
 * cast, which throws for other monitors, and callbacks are stored as fields.
 */
package com.zalririx.sdk.internal

/** Registers a listener of the position provider's status. */
internal fun PositionMonitor.addStatusListener(listener: PositionStatusListener) =
    (this as PositionMonitorImpl).addStatusListener(listener)

internal fun StationsByBeaconStrategy.setStrategiesCallback(callback: StrategiesCallback) {
    strategiesCallback = callback
}

internal fun BluetoothEventsHandler.setStateListener(listener: StrategiesCallback) {
    stateListener = listener
}
