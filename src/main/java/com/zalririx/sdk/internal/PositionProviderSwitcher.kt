/*
 * Function object that passes each PositionCallback straight to the monitor's
 * switchPositionProvider.
 */
package com.zalririx.sdk.internal

internal class PositionProviderSwitcher(
    private val monitor: PositionMonitorImpl,
) : (PositionCallback) -> Unit {
    override fun invoke(type: PositionCallback) {
        monitor.switchPositionProvider(type)
    }
}
