package com.zalririx.sdk.internal

/**
 * Provides the station lookup's HTTP adapter.
 */
internal typealias StationHttpAdapterFactory = ApiServiceProvider2

/** Registers a listener of the position provider's status. */
internal fun PositionMonitor.addStatusListener(listener: PositionStatusListener) =
    (this as PositionMonitorImpl).addStatusListener(listener)

internal fun StationsByBeaconStrategy.setStrategiesCallback(callback: StrategiesCallback) {
    strategiesCallback = callback
}

internal fun BluetoothEventsHandler.setStateListener(listener: StrategiesCallback) {
    stateListener = listener
}
