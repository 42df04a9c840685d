/*
 * Keeps one event handler per power type and routes value listeners to them. Monitors are
 * registered with addMonitor, keyed by their own type. The vararg add and remove calls pick a
 * power type from the listener's interface and pass through addListener or removeListener, which
 * forward to that type's monitor. getMonitor reads a monitor back as a requested class.
 */
package com.zalririx.sdk.internal

internal class MonitorRegistry : ApiMarker {
    /**
     * Keyed by each monitor's own type, so a map holds at most one monitor per power type.
     */
    @JvmField
    val monitors: MutableMap<PowerType, EventHandler> = HashMap()

    fun addMonitor(monitor: EventHandler) {
        // A second monitor of the same type replaces the first.
        monitors[monitor.type] = monitor
    }

    fun removeListeners(vararg listeners: ValueListener?) {
        updateListeners(false, *listeners)
    }

    fun addListeners(vararg listeners: ValueListener?) {
        updateListeners(true, *listeners)
    }

    /**
     * Does nothing when the listener is null or no monitor is registered for the type. Removal is
     * delegated to the monitor's handleEvent.
     */
    fun removeListener(monitorType: PowerType, listener: ValueListener?) {
        val monitor = monitors[monitorType]
        if (listener != null && monitor != null) {
            monitor.handleEvent(listener)
        }
    }

    /**
     * Does nothing when the listener is null or no monitor is registered for the type. Adding is
     * delegated to the monitor's handleState.
     */
    fun addListener(monitorType: PowerType, listener: ValueListener?) {
        val monitor = monitors[monitorType]
        if (listener != null && monitor != null) {
            monitor.handleState(listener)
        }
    }

    /**
     * Returns null when no monitor is registered for the type or it is not an instance of the
     * class. For example, asking for the POSITION type with a class the monitor does not implement
     * gives null.
     */
    fun <T> getMonitor(monitorType: PowerType, monitorOfClass: Class<T>): T? {
        val monitor = monitors[monitorType]
        return if (monitorOfClass.isInstance(monitor)) monitorOfClass.cast(monitor) else null
    }

    /**
     * Null listeners and listeners of none of the listed interfaces match no branch and are
     * skipped.
     */
    private fun updateListeners(add: Boolean, vararg listeners: ValueListener?) {
        for (listener in listeners) {
            // Only the first matching branch runs. A listener that implements both
            // ScopedEventHandler and EventSink reaches only the LIFECYCLE monitor.
            when (listener) {
                is ScopedEventHandler -> {
                    val monitorType = PowerType.LIFECYCLE
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is ExceptionCallback -> {
                    val monitorType = PowerType.ACTIVITY
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is EventSink -> {
                    val monitorType = PowerType.CONNECTIVITY
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is PositioningAccuracyProvider -> {
                    val monitorType = PowerType.POSITION
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is ServiceHandle -> {
                    val monitorType = PowerType.POWER
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is ResultCallback -> {
                    val monitorType = PowerType.CLOCK_INFO
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is TrackingIdleListener -> {
                    val monitorType = PowerType.TRACKING_IDLE
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
                is ResourceHandle -> {
                    val monitorType = PowerType.BLUETOOTH_STATUS
                    if (add) {
                        addListener(monitorType, listener)
                    } else {
                        removeListener(monitorType, listener)
                    }
                }
            }
        }
    }
}
