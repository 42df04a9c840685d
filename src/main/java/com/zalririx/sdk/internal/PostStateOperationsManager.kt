/*
 * Turns journey state transitions into listener registrations on the monitors held by the tracking
 * controller, and schedules the idle checkout of the tracker. Most step methods forward to a
 * single register or unregister call, which reads its handle from the context at call time and
 * does nothing if that handle is null. The station provider and position monitor are guarded by
 * the context's started and stopping flags, so repeating a registration or unregistration has no
 * further effect. The lifecycle, connectivity and power registrations have no such guard. The
 * checks are started before the updates.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.api.domains.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PostStateOperationsManager(
    val journeyContext: TrackingController,
    val journeyStateManager: JourneyStateManager,
    val trackingIdleTicker: TrackingIdleTicker,
    val sdkScope: CoroutineScope,
    val dispatcherProvider: DispatcherProvider,
    val stateChangeEventListener: (Any?) -> Unit,
) {
    /**
     * A ready-made callback that runs the companion's checkout runnable against this manager.
     */
    val positionOperation: () -> Unit = { checkOutTrackerRunnable(this) }

    fun registerStationProvider() {
        val stationProvider = journeyContext.trackingPolicy
        Logger2.debug("JourneyTracking#$TAG", "registerStationProvider: $stationProvider")

        if (stationProvider != null) {
            // started flips from false to true only once until the matching unregister flips it
            // back, so a second call adds the station listener no second time.
            if (journeyContext.started.compareAndSet(false, true)) {
                stationMonitor.addListener(stationProvider)
            }
        }
    }

    fun unregisterStationProvider() {
        val stationProvider = journeyContext.trackingPolicy
        Logger2.debug("JourneyTracking#$TAG", "unregisterStationProvider: $stationProvider")

        if (stationProvider != null) {
            // Removal happens only when started was true, that is, after a registration that
            // actually added the listener.
            if (journeyContext.started.compareAndSet(true, false)) {
                stationMonitor.removeListener(stationProvider)
            }
        }
    }

    fun registerPositionMonitor() {
        val trackingSession = journeyContext.trackingSession
        Logger2.debug("JourneyTracking#$TAG", "registerPositionMonitor: $trackingSession")

        if (trackingSession != null) {
            // The stopping flag guards the position listener as started guards the station
            // listener: calling performCheckIn after registerPositionMonitor finds stopping
            // already true and adds nothing.
            if (journeyContext.stopping.compareAndSet(false, true)) {
                positionMonitor.addListener(trackingSession)
            }
        }
    }

    fun unregisterPositionMonitor() {
        val trackingSession = journeyContext.trackingSession
        Logger2.debug("JourneyTracking#$TAG", "unregisterPositionMonitor: $trackingSession")

        if (trackingSession != null) {
            if (journeyContext.stopping.compareAndSet(true, false)) {
                positionMonitor.removeListener(trackingSession)
            }
        }
    }

    /**
     * Only logs; no clock info listener is attached anywhere in this class, so nothing is detached
     * here.
     */
    fun unregisterClockInfoMonitor() {
        Logger2.debug("JourneyTracking#$TAG", "unregisterClockInfoMonitor: null")
    }

    fun unregisterLifeCycleMonitor() {
        val lifeCycleHandle = journeyContext.sessionHolder
        Logger2.debug("JourneyTracking#$TAG", "unregisterLifeCycleMonitor: $lifeCycleHandle")

        if (lifeCycleHandle != null) {
            lifeCycleMonitor.unregister(lifeCycleHandle)
        }
    }

    fun unregisterConnectivityMonitor() {
        val connectivityHandle = journeyContext.trackingState
        Logger2.debug("JourneyTracking#$TAG", "unregisterConnectivityMonitor: $connectivityHandle")

        if (connectivityHandle != null) {
            connectivityMonitor.unregister(connectivityHandle)
        }
    }

    fun unregisterPowerMonitor() {
        val powerMonitorHandle = journeyContext.trackingCoordinator
        Logger2.debug("JourneyTracking#$TAG", "unregisterPowerMonitor: $powerMonitorHandle")

        if (powerMonitorHandle != null) {
            powerMonitor.unregister(powerMonitorHandle)
        }
    }

    /**
     * The registrations that mirror the unregister calls above; each handle is read from the
     * journey context at call time, and a null handle registers nothing.
     */
    fun registerLifeCycleMonitor() {
        val lifeCycleHandle = journeyContext.sessionHolder
        Logger2.debug("JourneyTracking#$TAG", "registerLifeCycleMonitor: $lifeCycleHandle")

        // Unlike the station and position paths, there is no flag here, so calling register twice
        // passes the same handle to the monitor twice.
        if (lifeCycleHandle != null) {
            lifeCycleMonitor.register(lifeCycleHandle)
        }
    }

    fun registerConnectivityMonitor() {
        val connectivityHandle = journeyContext.trackingState
        Logger2.debug("JourneyTracking#$TAG", "registerConnectivityMonitor: $connectivityHandle")

        if (connectivityHandle != null) {
            connectivityMonitor.register(connectivityHandle)
        }
    }

    fun registerPowerMonitor() {
        val powerMonitorHandle = journeyContext.trackingCoordinator
        Logger2.debug("JourneyTracking#$TAG", "registerPowerMonitor: $powerMonitorHandle")

        if (powerMonitorHandle != null) {
            powerMonitor.register(powerMonitorHandle)
        }
    }

    /**
     * NOT_READY and READY watch what decides readiness: the app's lifecycle, the connectivity and
     * the power saving mode (the checks), then positions and the stations near them (the
     * updates).
     */
    fun startChecks() {
        registerLifeCycleMonitor()
        registerConnectivityMonitor()
        registerPowerMonitor()
    }

    fun startUpdates() {
        registerPositionMonitor()
        registerStationProvider()
    }

    /**
     * Entering READY runs the lifecycle, connectivity and power checks first; afterReadyEntered
     * then adds the position and station updates.
     */
    fun onReadyEntered() = startChecks()

    fun afterReadyEntered() = startUpdates()

    /**
     * The compatibility checker, as NOT_READY and READY check it again.
     */
    val compatibilityTask: CompatibilityStateHolder
        get() = journeyContext.compatibilityChecker

    /**
     * The same object as compatibilityTask, read again from the context on each access.
     */
    val compatibilityHolder: CompatibilityStateHolder
        get() = journeyContext.compatibilityChecker

    /**
     * CHECKING_IN: the tracker's check-in has started, so no station lookup is needed any more;
     * positions keep coming until TRACKING hands them to the tracker.
     */
    fun prepareCheckIn() = unregisterStationProvider()

    /**
     * Goes through the flag-guarded registration, so it only attaches the position listener if no
     * earlier call has left stopping true.
     */
    fun performCheckIn() = registerPositionMonitor()

    /**
     * TRACKING_IDLE, CHECKING_OUT and CLOSING stop the pre-check-in updates as TRACKING does: the
     * position monitor first, then the station provider.
     */
    fun removeCheckOutFromBackendTask() = unregisterPositionMonitor()

    fun cancelCheckInTask() = unregisterStationProvider()

    fun finishCheckOut() = unregisterPositionMonitor()

    fun releaseTracking() = unregisterStationProvider()

    fun beginClosing() = unregisterPositionMonitor()

    fun completeClosing() = unregisterStationProvider()

    /**
     * SYNC detaches everything that the other states attached, so the tracker is synced from
     * scratch.
     */
    fun startSync() = unregisterStationProvider()

    fun syncPending() = unregisterPositionMonitor()

    /**
     * This SYNC step only logs, because no clock info listener is ever registered.
     */
    fun syncQueued() = unregisterClockInfoMonitor()

    fun syncStored() = unregisterLifeCycleMonitor()

    fun syncRemaining() = unregisterConnectivityMonitor()

    fun finishSync() = unregisterPowerMonitor()

    /**
     * What CLOSED reads: the journey context (tracker data and stations), the compatibility
     * checker and the state-change callback.
     */
    val stationRepository: TrackingController
        get() = journeyContext

    /**
     * Also the context's compatibility checker, the same object that compatibilityTask and
     * compatibilityHolder return.
     */
    val journeyStore: CompatibilityStateHolder
        get() = journeyContext.compatibilityChecker

    val stateChangeListener: (Any?) -> Unit
        get() = stateChangeEventListener

    /**
     * The one pending idle-checkout job started by this manager; it is replaced on each
     * scheduling.
     */
    private var checkoutTask: Job? = null

    /**
     * TRACKING_IDLE: the tracker is checked out when the ticker fires after the idle timeout.
     */
    fun scheduleCheckoutTrackerTask(timeout: Duration) {
        Logger2.debug("JourneyTracking#$TAG", "scheduleCheckoutTrackerTask($timeout)")
        // Cancelling first means that scheduling twice, say with 5 and then 3 minutes, leaves only
        // the later launched job uncancelled.
        checkoutTask?.cancel()
        // UNDISPATCHED runs the coroutine body on the calling thread up to its first suspension,
        // before launch returns.
        checkoutTask = sdkScope.launch(start = CoroutineStart.UNDISPATCHED) { JourneyExtendCoroutine(this@PostStateOperationsManager, timeout).extend() }
    }

    /**
     * Captured once when the manager is built; the lifecycle, connectivity and power monitors
     * below are instead read from the context on each access.
     */
    val positionMonitor = journeyContext.positionMonitor

    val clockInfoMonitor = journeyContext.clockInfoMonitor

    val stationMonitor = journeyContext.stationProvider

    private val lifeCycleMonitor
        get() = journeyContext.lifeCycleMonitor

    private val connectivityMonitor
        get() = journeyContext.connectivityMonitor

    private val powerMonitor
        get() = journeyContext.powerMonitor

    companion object {
        private const val TAG = "PostStateOperationsManager"

        /**
         * Checks the tracker out with reason TRACKING_IDLE only when the journey state manager's
         * current state value is 11; in any other state it only logs the tracker state.
         */
        private fun checkOutTrackerRunnable(self: PostStateOperationsManager) {
            try {
                Logger2.debug(
                    "JourneyTracking#$TAG#checkOutTrackerRunnable",
                    "TrackerState: ${self.journeyContext.tracker.trackerState.name} to do closing()")

                if (self.journeyStateManager.state.value == 11) {
                    self.journeyContext.tracker.checkout(CheckoutReason.TRACKING_IDLE)
                }
            } catch (ex: Exception) {
                val message = "TrackerState: ${self.journeyContext.tracker.trackerState.name}"
                if (Logger2.enabled) {
                    Log.e("JourneyTracking#$TAG#checkOutTrackerRunnable", message, ex)
                }
                if (Logger2.enabled) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
