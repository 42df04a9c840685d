/*
 * Feeds the result of binding the tracking service into the trackers manager's state machine.
 */
package com.zalririx.sdk.internal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Connection callbacks for the tracking service.
 */
internal class TrackerServiceConnection(private val tracker: TrackersManager) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        Logger2.debug("jh", "TrackerServiceConnection onServiceConnected()")
        // A binder that is not a TrackingServiceBinder throws ClassCastException. A null service
        // inside it yields ServiceUnavailableEvent instead of ServiceConnectedEvent.
        when (val trackingService = (service as TrackingServiceBinder).service) {
            null -> tracker.stateMachine.handleEvent(ServiceUnavailableEvent)
            else -> tracker.stateMachine.handleEvent(ServiceConnectedEvent(trackingService))
        }
    }

    /**
     * Only logs, and no event reaches the state machine.
     */
    override fun onServiceDisconnected(arg0: ComponentName) {
        Logger2.error("jh", "TrackerServiceConnection onServiceDisconnected")
    }
}
