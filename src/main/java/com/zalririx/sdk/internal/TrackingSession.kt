/*
 * Runs the tracking side of one tracker: it registers listeners on the shared monitors, and they
 * push events into the tracking event buffer, while a subscription to flush results moves the
 * tracker through stop, sync failure, error and final deletion. The tracker record is held in
 * trackerData, a var that is only ever replaced by copies; setTrackerAndNotify persists it and
 * reports it to the callback. checkout and close both call stopTracking first, then push their
 * event, then persist. startTracking must come first because it subscribes to flush results, and
 * flushingLateEventsDone is the only place that ends that subscription.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.Tracker
import android.content.Context
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIgnoredTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.PositionProviderStrategyClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.ProcessedMotionDataTrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * The context is only used to build the parameters file provider. trackerData is public and
 * mutable, and every change in this class assigns a new copy to it instead of changing it in
 * place.
 */
internal class TrackingSession(
    context: Context,
    val serverClock: ServerClock,
    val trackingMonitors: TrackingMonitors,
    val beaconFlow: Flow<Beacon?>,
    private val checkoutWarningMonitor: CheckoutWarningMonitor,
    private val heartbeatMonitor: HeartbeatMonitor,
    private val trackerSqliteAdapter: TrackerSqliteAdapter,
    private val trackingEventBuffer: TrackingEventBuffer,
    private val sensorDataFeatureProcessor: SensorDataFeatureProcessor,
    var trackerData: TrackerData,
    private val sdkScope: CoroutineScope,
    private val locationOutdatedManager: ScheduledWarningManager,
    private val trackerCallback: SdkTrackerImpl?,
    private val flushResults: Flow<FlushResult2>,
    val warningManager: WarningManager,
    trackingParametersAdapter: TrackingParametersAdapter,
    private val telemetryService: TelemetryService,
    private val motionDataVersionRepository: MotionDataVersionRepository,
    val stateChangeEventListener: (StateChangeEvent) -> Unit,
    private val backgroundRestrictionMonitor: BackgroundRestrictionMonitor,
) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Non-null only while the checkout warning monitor runs; it stops startCheckoutWarningMonitor
     * from starting that monitor twice.
     */
    private var checkoutWarningListener: CheckoutWarningListener? = null

    /**
     * The listener fields below are created lazily in startCommonTracking, and only when they are
     * null. stopTracking sets most of them back to null, so the next start builds new instances.
     */
    private var connectivityListener: EventSink? = null
    private var bluetoothStatusListener: ResourceHandle? = null
    private var lifecycleListener: ScopedEventHandler? = null
    private var clockInfoListener: ResultCallback? = null
    private var idleAnalyticsListener: ScopedStateHandler? = null
    private var beaconScanListener: BeaconScanListener? = null
    private var trackingIdleListener: TrackingIdleListener? = null
    /**
     * This class never assigns this field; it only reads it through stopOutOfCommunityMonitor.
     */
    var outOfCommunityMonitor: OutOfCommunityMonitorImpl? = null

    private var activityTracking: UserActivityListener? = null
    /**
     * Only created while the state is TRACKING; during checkout, positions reach tailoredCheckout
     * instead.
     */
    private var positionListener: PositionEventHandler? = null
    private var powerTracking: PowerEventListener? = null

    /**
     * Built once by startCheckingOut from checkedOutAt and lateEventsFlusher; stopTracking does
     * not clear it.
     */
    var tailoredCheckout: CheckoutPositionCollector? = null

    /**
     * Invoked after late events finish flushing (flush ordinals 5 and 6). startTracking also
     * invokes it at once for a tracker that is neither tracking nor checking out and has no close
     * event pending.
     */
    var lateEventsDoneCallback: (() -> Unit)? = null

    private var beaconScanJob: Job? = null
    /**
     * Collects flushResults from startTracking onward; only flushingLateEventsDone cancels it, so
     * stopTracking leaves it running.
     */
    private var trackingFlowJob: Job? = null
    /**
     * Despite its name, this holds the background restriction observation started for TRACKING
     * trackers.
     */
    private var positionFlowJob: Job? = null

    val trackingParameters: TrackingParametersCache

    init {
        trackingParameters = TrackingParametersCache(
            trackingParametersAdapter,
            TrackingParametersFileProvider(context)
        )
    }

    /**
     * Computed once, and the constructing thread blocks while it runs. Kotlin runs initializers in
     * declaration order, so this runs after the init block above and before lateEventsFlusher is
     * assigned.
     */
    private val outOfCommunityEnabled: Boolean =
        runBlocking { isOutOfCommunityEnabled() }

    /**
     * Out-of-community detection runs only for a tracker whose community has an extent.
     */
    private suspend fun isOutOfCommunityEnabled(): Boolean = CommunityCheckCoroutine(this).run()

    private val lateEventsFlusher = LateEventsFlusher(this)

    /**
     * Reacts to each result from the flush results subscription by its ordinal. An ordinal with no
     * branch here throws NoWhenBranchMatchedException inside trackingFlowJob.
     */
    fun handleFlushResult(flushResult: FlushResult2) {
        Logger.d("Dg", "handleFlushResult flushEventType=${flushResult.flushEventType}")
        // branches follow the declaration order of the flush event types
        when (flushResult.flushEventType.ordinal) {
            // These two results need no action from the session.
            0, 2 -> { }
            // Only stamps the in-memory lastEventAt; nothing is persisted here.
            1 -> eventBufferStopped()
            3 -> {
                trackingEventBuffer.pushEvent(SyncFailureEvent(serverClock.currentTime()))
            }
            // Tracking is stopped before stamping and notifying, so no monitor keeps pushing
            // events. The error callback then receives the trackerData that already carries the
            // new lastEventAt.
            4 -> {
                stopTracking()

                eventBufferStopped()
                stateChangeEventListener(CheckingOutDoneEvent(trackerData.id))

                trackerCallback?.onError(
                    trackerData,
                    ApiException(67207169, "Tracker error code: 67207169")
                )
            }
            5, 6 -> {
                flushingLateEventsDone()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Runs inside trackingFlowJob, because handleFlushResult is called from that job's map.
     * Cancelling the job here is cooperative and no suspension point follows, so deleteTracker
     * still runs after the cancel.
     */
    private fun flushingLateEventsDone() {
        Logger.d("Dg", "flushingLateEventsDone trackerId=${trackerData.id}")

        // The callback gets the final data before the record is deleted below.
        trackerCallback?.onUpdate(trackerData)
        lateEventsDoneCallback?.invoke()

        trackingFlowJob?.cancel()

        /**
         * we do not need the tracker anymore
         */
        trackerSqliteAdapter.deleteTracker(trackerData)
    }

    /**
     * Stores server time in milliseconds through `.time`. The value is only persisted at the next
     * setTrackerAndNotify.
     */
    private fun eventBufferStopped() {
        Logger.d("Dg", "eventBufferStopped trackerId=${trackerData.id}")

        trackerData = trackerData.copy(lastEventAt = serverClock.currentTime().time)
    }

    /**
     * Starts the tracking that matches the current tracker state.
     */
    fun startTracking(launchType: TrackerStartMode) {
        // The subscription is made before any monitor starts, so flush results reported during
        // startup are handled. The map only calls handleFlushResult, and its Unit results are
        // dropped.
        trackingFlowJob = flushResults.map { handleFlushResult(it) }
            .launchIn(
                sdkScope
            )
        Logger.d("Dg", "startTracking trackerState: ${trackerData.state.name}")

        when (trackerData.state) {
            TrackerState.CHECKOUT -> startCheckingOut(launchType)
            TrackerState.TRACKING -> {
                // Both parts must hold: the tracker needs a ProcessedMotionDataTrackerClientOption
                // and the repository flag must be on. The && short-circuits, so the blocking
                // repository call only happens when the option is present.
                val canForceTracking =
                    trackerData.clientOptions.filterIsInstance<ProcessedMotionDataTrackerClientOption>()
                        .isNotEmpty() &&
                            runBlocking { motionDataVersionRepository.isProcessedMotionDataEnabled() }
                startCommonTracking(launchType, withAccelerometer = canForceTracking)

                // Trackers that carry CheckoutWarningIgnoredTrackerClientOption never get checkout
                // warnings.
                if (trackerData.clientOptions.filterIsInstance<CheckoutWarningIgnoredTrackerClientOption>()
                        .isEmpty()
                ) {
                    startCheckoutWarningMonitor()
                }

                // Each background restriction state that is emitted is reported to warningManager.
                // stopTracking cancels this job.
                positionFlowJob = backgroundRestrictionMonitor.observeRestrictionState().map {
                    warningManager.reportBackgroundRestriction(it)
                }.launchIn(
                    sdkScope
                )
            }
            else -> {
                // No monitors start for any other state. If a close event is still pending, the
                // callback waits for the late events flush instead.
                if (!trackingEventBuffer.isCloseEventPending())
                    lateEventsDoneCallback?.invoke()
            }
        }

        // Reached for every state, so the app always receives the current record after a start.
        trackerCallback?.onUpdate(trackerData)
    }

    /**
     * Checks the tracker out, as the trackers manager and the be-out service ask for it; the
     * calling thread waits until the checkout event is stored.
     */
    fun checkout(fromWarning: Boolean, reason: CheckoutReason) = runBlocking { checkOut(fromWarning, reason) }

    /**
     * Same as the two-argument overload with fromWarning false; it also blocks the calling thread.
     */
    fun checkout(reason: CheckoutReason) = checkout(false, reason)

    /**
     * Will stop the tracking, push a CheckoutEvent and start
     * checking out.
     */
    private suspend fun checkOut(
        shouldCheckOut: Boolean,
        reason: CheckoutReason
    ) {
        // The parameter shouldCheckOut becomes the event's fromWarning flag. The checkout event's
        // timestamp is reused as checkedOutAt, so the two values match exactly.
        Logger.d("Dg", "checkOut")

        /* ensure we're no longer listening anything*/
        stopTracking()

        // Push the Checkout Event
        val checkoutEvent = CheckoutEvent(
            fromWarning = shouldCheckOut,
            reason = reason,
            eventSource = TrackingEventSource.USER,
            timestamp = serverClock.currentTime()
        )
        trackingEventBuffer.pushEvent(checkoutEvent)

        // save telemetry event
        val telemetryEvent = TelemetryEvent(
            TelemetryEvent.Type.CheckOutBegin,
            Instant.now(),
            mapOf("reason" to SerializationModules.defaultJson.encodeToJsonElement(reason).jsonPrimitive.content)
        )
        // The telemetry time comes from the device clock through Instant.now(), while the events
        // use serverClock. reason must serialize to a JSON primitive, because jsonPrimitive throws
        // for other JSON elements.
        telemetryService.saveEvent(telemetryEvent)

        // set next checkout state
        trackerData = trackerData.copy(checkedOutAt = checkoutEvent.timestamp)
        setTrackerAndNotify()

        // startCheckingOut creates the tailored checkout only if trackerData.state already reads
        // CHECKOUT at this point. Passing CONTINUED skips both the RESUMED lifecycle notice and
        // the CHECKED_IN clock info.
        startCheckingOut(TrackerStartMode.CONTINUED)
    }

    internal suspend fun close(reason: CheckoutReason) {
        Logger.d("Dg", "close")
        // The state listener hears about the close before any tracking is stopped or any event is
        // pushed.
        stateChangeEventListener(ClosingEvent(reason))

        // ensure we don't have tracking started from before
        stopTracking()

        // Push the Close event
        val closeEvent =
            CheckoutEvent(
                fromWarning = false,
                reason = reason,
                eventSource = TrackingEventSource.APP,
                timestamp = serverClock.currentTime()
            )
        // The reason is recorded as a CheckoutEvent with APP source; sendCloseEvent later closes
        // the buffer with a separate CloseEvent.
        trackingEventBuffer.pushEvent(
            closeEvent
        )

        // save telemetry event
        val telemetryEvent = TelemetryEvent(
            TelemetryEvent.Type.CheckOutEnd,
            Instant.now(),
            mapOf("reason" to SerializationModules.defaultJson.encodeToJsonElement(reason).jsonPrimitive.content)
        )
        telemetryService.saveEvent(telemetryEvent)

        // Stamped only when no closing time is set yet.
        if (trackerData.closingAt == null) {
            trackerData = trackerData.copy(closingAt = serverClock.currentTime().time)
        }

        // Only these two backend reasons set the closing source; any other reason leaves
        // closingSource unchanged.
        if (reason == CheckoutReason.BACKEND_AUTO_CLOSE || reason == CheckoutReason.BACKEND_ZOMBIE_CLOSE) {
            trackerData =
                trackerData.copy(closingSource = JourneyTracking.ClosingSource.BACKEND)
        }
        // The record is persisted before sendCloseEvent stops tracking again and persists a second
        // time.
        setTrackerAndNotify()

        sendCloseEvent()
    }

    /**
     * Will start everything _but_ the tailored checkout.
     *
     * @param withAccelerometer used if we should force accelerometer tracking.
     */
    private fun startCommonTracking(launchType: TrackerStartMode, withAccelerometer: Boolean) {
        // Calling this again, for example when a beacon triggers checkout while tracking, reuses
        // any listener that is still non-null and registers it again.
        Logger.d("Dg", "startCommonTracking")

        if (activityTracking == null) {
            Logger.d("Dg", "init ActivityTracking")
            activityTracking = UserActivityListener(trackingEventBuffer)
        }
        if (connectivityListener == null) {
            Logger.d("Dg", "init Connectivity Monitor")
            // Each function reference binds a listener to a forward method that pushes into
            // trackingEventBuffer.
            connectivityListener = EventSink(::forwardConnectivityEvent)
        }
        if (trackerData.state == TrackerState.TRACKING && positionListener == null) {
            Logger.d("Dg", "init Position Tracking")
            positionListener = PositionEventHandler(trackingEventBuffer, locationOutdatedManager)
        }
        if (powerTracking == null) {
            Logger.d("Dg", "init Power Tracking")
            powerTracking = PowerEventListener(trackingEventBuffer)
        }
        if (lifecycleListener == null) {
            Logger.d("Dg", "init Lifecycle tracking")
            lifecycleListener = ScopedEventHandler(::forwardLifeCycleEvent)
        }
        if (clockInfoListener == null) {
            Logger.d("Dg", "init ClockInfo Tracking")
            clockInfoListener = ResultCallback(::forwardClockInfoEvent)
        }
        if (idleAnalyticsListener == null) {
            Logger.d("Dg", "init Idle Analytics")
            idleAnalyticsListener = ScopedStateHandler(::forwardDataEvent)
        }
        if (beaconScanListener == null) {
            Logger.d("Dg", "init Beacon Scanning")
            beaconScanListener = BeaconScanListener(::forwardBeaconScanEvent)
        }
        if (trackingIdleListener == null) {
            Logger.d("Dg", "init Tracking Idle listener")
            // Idle events go through sendPowerEvent, which also asks for a fresh power state.
            trackingIdleListener = TrackingIdleListener(::sendPowerEvent)
        }
        if (bluetoothStatusListener == null) {
            Logger.d("Dg", "init Bluetooth Status listener")
            bluetoothStatusListener = ResourceHandle(::forwardBluetoothStatusEvent)
        }
        if (withAccelerometer) {
            // start may return null, and then nothing is collected. The launched job is not kept;
            // stopTracking ends the stream through sensorDataFeatureProcessor.stop().
            sensorDataFeatureProcessor.start(trackerData)?.onEach {
                forwardDataEvent(it)
            }?.launchIn(
                sdkScope
            )
        }
        // The FAKE strategy is never changed. Otherwise the first strategy option wins and FUSED
        // is the default: an option for a non-FUSED provider with the monitor on FUSED causes a
        // switch, while no option with the monitor already on FUSED makes no call. stopTracking
        // switches back to FUSED.
        trackingMonitors.getMonitor(PowerType.POSITION, PositionMonitor::class.java)?.let { monitor ->
            if (monitor.getStrategy() != PositionProvider.FAKE) {
                val fallbackProvider =
                    trackerData.clientOptions.filterIsInstance<PositionProviderStrategyClientOption>()
                        .firstOrNull()?.positionProvider
                        ?: PositionProvider.FUSED
                val currentProvider = monitor.getStrategy()
                if (currentProvider != fallbackProvider) {
                    monitor.switchPositionProviderMode(fallbackProvider)
                }
            }
        }

        Logger.d("Dg", "monitors will start")
        // Entries may be null; positionListener is null outside TRACKING. idleAnalyticsListener is
        // registered separately below.
        trackingMonitors.addListeners(
            lifecycleListener,
            activityTracking,
            connectivityListener,
            positionListener,
            powerTracking,
            clockInfoListener,
            trackingIdleListener,
            bluetoothStatusListener
        )

        // The isActive check stops a second collector from starting when common tracking restarts.
        // Null emissions are skipped, each CheckIn or CheckOut action calls startCheckingOut, and
        // Nothing is ignored.
        if ((trackerData.beaconScanning?.uuids?.isNotEmpty()) == true && beaconScanJob?.isActive != true) {
            trackerData.beaconScanning?.let { beaconScanning ->
                beaconScanJob = sdkScope.launch {
                    beaconFlow.collect {
                        it?.let { beacon ->
                            when (beaconScanning.determineBeaconAction(beacon.uuid)) {
                                BeaconScanning.BeaconAction.CheckIn -> {
                                    startCheckingOut(TrackerStartMode.CONTINUED)
                                }
                                BeaconScanning.BeaconAction.CheckOut -> {
                                    startCheckingOut(TrackerStartMode.CONTINUED)
                                }
                                BeaconScanning.BeaconAction.Nothing -> {}
                            }
                        }
                    }
                }
            }
        }

        // The calling thread blocks until the out-of-community monitor is set up and started.
        if (outOfCommunityEnabled) {
            runBlocking { OutOfCommunityMonitorStarter.initAndStartOutOfCommunityMonitor(this@TrackingSession) }
        }
        // stopTracking checks the same condition, so the idle analytics listener is removed
        // exactly when it was added.
        if (trackerData.shouldCollectAdvancedAnalytics()) {
            idleAnalyticsListener?.let {
                trackingMonitors.addListener(PowerType.IDLE_ANALYTICS, it)
            }
        }

        startHeartbeatMonitor()

        // The lifecycle STARTED notice is sent only on RESUMED, clock info only on CHECKED_IN, and
        // a power state request on every start.
        trackingMonitors.getMonitor(PowerType.LIFECYCLE, LifecycleTrackingMonitor::class.java)?.let {
            if (launchType == TrackerStartMode.RESUMED) {
                it.notifyState(LifeCycleEvent.LifeCycleState.STARTED)
            }
        }
        trackingMonitors.getMonitor(PowerType.CLOCK_INFO, ClockInfoMonitor::class.java)?.let {
            if (launchType == TrackerStartMode.CHECKED_IN)
                it.notifyClockInfo()
        }
        trackingMonitors.getMonitor(PowerType.POWER, PowerMonitor::class.java)?.let {
            it.requestPowerState()
        }
    }

    private fun startCheckingOut(launchType: TrackerStartMode) {
        Logger.d("Dg", "startCheckingOut")
        // In TRACKING state, as when called from the beacon flow, this branch is skipped and only
        // common tracking restarts. tailoredCheckout stays null when checkedOutAt is null.
        if (tailoredCheckout == null && trackerData.state == TrackerState.CHECKOUT) {
            // only bother if we're actually tracking and in an autocheckout state
            Logger.d("Dg", "startTailoredCheckout")
            trackerData.checkedOutAt?.let {
                tailoredCheckout = CheckoutPositionCollector(lateEventsFlusher, it)
            }
            trackingMonitors.addListener(PowerType.POSITION, tailoredCheckout)
        } else {
            Logger.d("Dg", "startTailoredCheckout Not in CHECKOUT state when tailored checkout should start")
        }

        // The accelerometer stays off during checkout whatever the client options are.
        startCommonTracking(launchType, withAccelerometer = false)

    }

    /**
     * Once the tracker is CLOSED, events are dropped instead of buffered.
     */
    fun forwardTrackingEvent(trackingEvent: TrackingEvent) {
        if (TrackerState.CLOSED != trackerData.state
        ) {
            trackingEventBuffer.pushEvent(trackingEvent)
        }
    }

    fun sendCloseEvent() {
        Logger.d("Dg", "sendCloseEvent")

        /**
         * We should now stop listening to everything
         */

        stopTracking()

        val closeEvent =
            CloseEvent(
                source = TrackingEventSource.APP,
                timestamp = serverClock.currentTime()
            )
        // closingAt takes the close event's own timestamp, overwriting any earlier stamp from
        // close.
        trackerData = trackerData.copy(closingAt = closeEvent.timestamp)
        trackingEventBuffer.close(closeEvent)

        // Notify the clients
        setTrackerAndNotify()
    }

    /**
     * The callback is notified only when insertTracker returns a value above -1; a failed insert
     * is logged nowhere else.
     */
    fun setTrackerAndNotify() {
        Logger.d("Dg", "setTrackerAndNotify")
        val result: Long = trackerSqliteAdapter.insertTracker(trackerData)
        if (result > -1) {
            trackerCallback?.onUpdate(trackerData)
        }
    }

    fun startCheckoutWarningMonitor() {
        if (checkoutWarningListener == null) {
            Logger.d("Dg", "startCheckoutWarningMonitor")
            val listener = CheckoutWarningListener(::sendCheckoutWarning)
            // The interval is read once when the monitor starts, so later changes to trackerData
            // do not reach a running monitor.
            val warningInterval = trackerData.checkoutWarningInterval
            checkoutWarningMonitor.start(warningInterval, listener)
            checkoutWarningListener = listener
        }
    }

    /**
     * The event is buffered first. While tracking, the position listener is removed, given a new
     * accuracy and added again so the monitor picks up the new level. Foreground gives HIGH;
     * background, or a missing lifecycle monitor, gives BALANCED.
     */
    fun forwardLifeCycleEvent(event: LifeCycleEvent) {
        trackingEventBuffer.pushEvent(event)
        trackingMonitors.getMonitor(PowerType.POSITION, PositionMonitor::class.java)?.let { positionMonitor ->
            positionListener?.let { listener ->
                if (trackerData.state == TrackerState.TRACKING) {
                    positionMonitor.removeListener(listener)
                    val lifecycleTrackingMonitor: LifecycleTrackingMonitor? =
                        trackingMonitors.getMonitor(PowerType.LIFECYCLE, LifecycleTrackingMonitor::class.java)
                    val accuracyLevel =
                        if (lifecycleTrackingMonitor?.isAppInForeground == true) {
                            PositioningAccuracyLevel.HIGH
                        } else {
                            PositioningAccuracyLevel.BALANCED
                        }
                    listener.accuracyLevel = accuracyLevel
                    positionMonitor.addListener(listener)
                }
            }
        }
        // Bluetooth status is dispatched on every lifecycle event, in any state.
        trackingMonitors.getMonitor(PowerType.BLUETOOTH_STATUS, BluetoothStatusMonitor::class.java)
            ?.dispatchStatus()
    }

    fun sendCheckoutWarning() {
        // The app is warned first; the WarningEvent then records the server time.
        trackerCallback?.onWarning(TrackerWarning.CHECKOUT_WARNING)
        trackingEventBuffer.pushEvent(WarningEvent(serverClock.currentTime()))
    }

    /**
     * A heartbeat that arrives after the tracker is CLOSED stops the heartbeat monitor instead of
     * being recorded.
     */
    fun onHeartbeat(heartbeatEvent: HeartbeatEvent) {
        Logger.d("Dg", "startHeartbeatMonitor trackerData.getState()=${trackerData.state}")
        if (TrackerState.CLOSED != trackerData.state
        ) {
            forwardTrackingEvent(heartbeatEvent)
        } else {
            (heartbeatMonitor as HeartbeatMonitorImpl).stop()
        }
    }

    fun startHeartbeatMonitor() {
        Logger.d("Dg", "startHeartbeatMonitor")
        val interval = trackerData.heartbeatInterval
        // A zero or negative interval turns heartbeats off; for example an interval of 0 ms
        // returns here. The cast below throws ClassCastException if the monitor is not a
        // HeartbeatMonitorImpl.
        if (interval.toMillis() <= 0) {
            Logger.d("Dg", "startHeartbeatMonitor will not be started (heartbeatScanInterval=${interval.toMillis()})")
            return
        }
        (heartbeatMonitor as HeartbeatMonitorImpl).start(interval, ::onHeartbeat)
    }

    /**
     * Stops all monitors, listeners and jobs of this tracker.
     */
    fun stopTracking() {
        Logger.d("Dg", "stopTracking")

        // Removal needs the same instances that were added, so it must happen before the fields
        // are nulled below.
        trackingMonitors.removeListeners(
            lifecycleListener,
            activityTracking,
            connectivityListener,
            positionListener,
            powerTracking,
            clockInfoListener,
            trackingIdleListener,
            bluetoothStatusListener
        )
        sensorDataFeatureProcessor.stop()

        // Any non-FAKE provider returns to FUSED, undoing the client option choice made in
        // startCommonTracking.
        trackingMonitors.getMonitor(PowerType.POSITION, PositionMonitor::class.java)?.let { monitor ->
            if (monitor.getStrategy() != PositionProvider.FAKE) {
                if (monitor.getStrategy() != PositionProvider.FUSED) {
                    monitor.switchPositionProviderMode(PositionProvider.FUSED)
                }
            }
        }

        if (trackerData.shouldCollectAdvancedAnalytics()) {
            idleAnalyticsListener?.let {
                trackingMonitors.removeListener(PowerType.IDLE_ANALYTICS, it)
            }
        }

        // Remove the listeners
        activityTracking = null
        connectivityListener = null
        positionListener = null
        powerTracking = null
        lifecycleListener = null
        clockInfoListener = null
        trackingIdleListener = null
        idleAnalyticsListener = null
        bluetoothStatusListener = null

        stopCheckoutWarningMonitor()
        if (outOfCommunityEnabled) {
            stopOutOfCommunityMonitor()
        }
        // Same condition that startCommonTracking uses before launching beaconScanJob.
        if ((trackerData.beaconScanning?.uuids?.isNotEmpty()) == true) {
            stopBeaconScanMonitor()
        }
        (heartbeatMonitor as HeartbeatMonitorImpl).stop()
        positionFlowJob?.cancel()
        positionFlowJob = null
        locationOutdatedManager.stop()
    }

    private fun stopCheckoutWarningMonitor() {
        Logger.d("Dg", "stopCheckoutWarningMonitor")
        checkoutWarningMonitor.stop()
        checkoutWarningListener = null
    }

    private fun stopOutOfCommunityMonitor() {
        Logger.d("Dg", "stopOutOfCommunityMonitor")
        outOfCommunityMonitor?.stop()
    }

    private fun stopBeaconScanMonitor() {
        Logger.d("Dg", "stopBeaconScanMonitor")
        beaconScanJob?.cancel()
        beaconScanJob = null
    }

    /**
     * A fresh power state is requested before the idle event is buffered.
     */
    fun sendPowerEvent(event: DataEvent) {
        trackingMonitors.getMonitor(PowerType.POWER, PowerMonitor::class.java)?.requestPowerState()
        trackingEventBuffer.pushEvent(event)
    }

    /**
     * This forwarder and those below push without the CLOSED check that forwardTrackingEvent
     * applies.
     */
    fun forwardClockInfoEvent(event: ClockInfoEvent) {
        trackingEventBuffer.pushEvent(event)
    }

    fun forwardDataEvent(event: TrackingEvent) {
        trackingEventBuffer.pushEvent(event)
    }

    fun forwardPositionEvent(event: PositionEvent) {
        trackingEventBuffer.pushEvent(event)
    }

    fun forwardBeaconScanEvent(event: BeaconScanEvent) {
        trackingEventBuffer.pushEvent(event)
    }

    fun forwardBluetoothStatusEvent(event: BluetoothStatusEvent) {
        trackingEventBuffer.pushEvent(event)
    }

    fun forwardConnectivityEvent(event: ConnectivityEvent) {
        trackingEventBuffer.pushEvent(event)
    }

}
