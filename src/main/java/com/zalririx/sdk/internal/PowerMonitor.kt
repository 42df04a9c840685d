package com.zalririx.sdk.internal

/**
 * The power monitor: tells its listeners of battery level, charging and power saving changes.
 * As a monitor it registers listeners through [handleState] and removes them through
 * [handleEvent].
 */
internal abstract class PowerMonitor : PowerSource() {

    abstract fun register(listener: ServiceHandle)

    abstract fun deactivateListener(listener: MonitorListener)

    abstract fun deactivateAll()

    /**
     * Sends the current power state to the listeners, even when it did not change.
     */
    abstract fun requestPowerState()

    override fun handleState(context: Any?) {
        register(context as ServiceHandle)
    }

    override fun handleEvent(valueListener: ValueListener) {
        deactivateListener(valueListener)
    }

    override fun clear() {
        deactivateAll()
    }
}
