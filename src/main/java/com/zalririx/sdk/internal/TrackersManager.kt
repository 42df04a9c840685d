/*
 * Drives a tracker's lifecycle. Check-in posts a new tracker to the server, stores it locally and
 * starts a TrackingSession for it. Resume loads stored trackers, archives closed or week-old ones
 * and restarts the newest. Checkout asks the running session to close. User actions are queued on
 * stateMachine, while reportError and a finished session send StopEvent and ACTIVATED lifecycle
 * events send ResumeEvent. Server calls go through bridge.launchRequest, whose callbacks branch on
 * ApiSuccess or ApiFailure, and updateTrackerState is the shared switch that either clears
 * trackerProcessor or starts a session for the given data.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Coordinates check-in, resume and checkout of trackers. User actions are queued on the state
 * machine as Execute events instead of running directly, and every reported error resets it.
 */
internal class TrackersManager(
    val context: Context,
    val trackerHttpAdapter: TrackerHttpAdapter,
    val trackerSqliteAdapter: TrackerSqliteAdapter,
    val eventsSqliteAdapter: EventsSqliteAdapter,
    val trackingMonitors: TrackingMonitors,
    val beaconFlow: kotlinx.coroutines.flow.SharedFlow<Beacon?>,
    val heartbeatMonitor: HeartbeatMonitor,
    val checkoutWarningMonitor: CheckoutWarningMonitor,
    val locationOutdatedManager: ScheduledWarningManager,
    val warningManager: WarningManager,
    val sensorDataFeatureProcessor: SensorDataFeatureProcessor,
    val positionStrategyHandlerFactory: StuckPositionHolder,
    val serverClock: ServerClock,
    val idleAnalyticsDataEventCreator: IdleAnalyticsDataEventCreator,
    val flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult2>,
    val trackerActiveMonitor: TrackerActiveMonitor,
    val trackingParametersAdapter: TrackingParametersAdapter,
    val trackingMetricsHelper: TrackingMetricsHelper,
    val telemetryService: TelemetryService,
    val lifeCycleMonitor: MarkedStateHandler,
    val deviceInfo: PlayServicesVersionInfo,
    val motionDataVersionRepository: MotionDataVersionRepository,
    val stateChangeEventListener: (CheckInRequest) -> Unit,
    val backgroundRestrictionMonitor: BackgroundRestrictionMonitor,
    val bridge: Bridge, // Provides Scope & Thread control

    initialState: PaymentMarker,
) {
    // State variables
    var processorJob: kotlinx.coroutines.Job? = null
    /**
     * Receives tracker data and errors; while it is null, every setTrackerData update, onError
     * report and TrackerCreatedEvent or TrackerResumedEvent notification in this class is skipped,
     * since each is guarded by ?. or ?.let.
     */
    var trackerDataListener: TrackerDataListener? = null
    /**
     * Sent as the "custom_notification" extra each time the service starts, with its when field
     * reset to the current time at that moment.
     */
    var customNotification: Notification? = null
    /**
     * Session for the tracker being tracked; startTrackerProcessor replaces it unless the ids
     * match, updateTrackerState clears it for null or CLOSED data, and performCheckout proceeds
     * only when its tracker id equals the requested one.
     */
    var trackerProcessor: TrackingSession? = null

    /**
     * The same connection instance is passed to bindService and unbindService, which Android
     * requires for the unbind to match the bind.
     */
    val serviceConnection = TrackerServiceConnection(this)
    /**
     * Built from initialState; every Execute, StopEvent and ResumeEvent in this class goes here,
     * and its isRunning flag gates the live notification update.
     */
    val stateMachine = TrackingStateMachine(this, initialState)
    /**
     * Forwards lifecycle events to onLifeCycleEvent; stopTrackingService unregisters this exact
     * instance from lifeCycleMonitor.
     */
    val lifeCycleListener = LifeCycleListener { event -> onLifeCycleEvent(event) }

    init {
        // Runs after the property initializers above, so the monitor receives a manager whose
        // serviceConnection and stateMachine already exist.
        trackerActiveMonitor.trackersManager = this
    }

    override fun toString(): String = "TrackersManager"

    // --- Public Actions ---

    fun checkIn(checkInParams: CheckInParamsWithPositions) {
        SdkLogger.debug("jh", "CreateTracker process started")
        // The refresh completes on the calling thread before the check-in is queued, so
        // createTracker can never run ahead of it.
        runBlocking { motionDataVersionRepository.refresh() }
        stateMachine.handleEvent(Execute { createTracker(checkInParams) })
    }

    fun createTracker(positions: CheckInParamsWithPositions) {
        // The result, an ApiSuccess or ApiFailure, is handed back together with the same params so
        // their continuation can be resumed with the outcome.
        bridge.launchRequest({ trackerHttpAdapter.createTracker(positions) }) { result ->
            onCreateTrackerResult(positions, result)
        }
    }

    /**
     * The result is typed Any and tested against ApiSuccess and ApiFailure separately; a value of
     * any other type falls through both checks with no effect.
     */
    private fun onCreateTrackerResult(positions: CheckInParamsWithPositions, result: Any) {
        if (result is ApiSuccess<*>) {
            val createdTracker = result.value as TrackerDataRest
            // The caller is resumed with null, meaning no error, before the local insert is
            // attempted, so a failing insert reaches the app only through reportError and the
            // listener.
            positions.continuation.resumeWith(null)
            val trackerData = createdTracker.toDomain()
            SdkLogger.debug("jh", "CreateTracker POST to server with success")
            // insertTracker returns a row id; only a value above -1 counts as stored, anything
            // else reports an error instead of starting a session.
            if (trackerSqliteAdapter.insertTracker(trackerData) > -1L) {
                trackerDataListener?.let { stateChangeEventListener(TrackerCreatedEvent(it)) }
                // onTrackerCreated is awaited on this thread, while onTrackerStarted below is
                // launched on the IO dispatcher and not awaited.
                runBlocking { trackingMetricsHelper.onTrackerCreated(trackerData) }
                val trackerId = trackerData.id
                bridge.scope.launch(bridge.dispatchers.io) {
                    trackingMetricsHelper.onTrackerStarted(trackerId)
                }
                SdkLogger.debug("jh", "CreateTracker trackerData stored locally with success")
                // Queues a session start in CHECKED_IN mode; if the server returned the tracker
                // already CLOSED, updateTrackerState clears the session instead.
                updateTrackerState(trackerData, TrackerStartMode.CHECKED_IN)
                // Positions collected before the check-in are stored for the new tracker
                for (event in positions.collectedRecentPositions) {
                    eventsSqliteAdapter.insertPositionEvent(trackerData.id, event)
                }
            } else {
                SdkLogger.error("jh", "CreateTracker unable to store trackerData locally")
                // Code -1 marks this local failure; reportError also sends StopEvent to the state
                // machine.
                reportError(TrackerException(-1, "unable to store trackerData in the local db"))
            }
        }
        if (result is ApiFailure<*>) {
            // Network errors are recognized by kind and all others by their numeric code; a code
            // matching no branch becomes Unknown, carrying status, code, message, data text and
            // throwable.
            val error = result.value as ErrorResponseInternal
            val checkInError: CheckInError = if (error.kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
                // Precondition: a NETWORK_ERROR response carries a throwable, since !! throws a
                // NullPointerException when it is null.
                CheckInError.Network(error.throwable!!)
            } else if (error.code == 67207172) {
                // The reason is read only when data holds a primitive under "reason";
                // "unsettledTransactions" gives UnsettledTransactions, "foo" gives Other("foo"),
                // and null data, a missing key or a non-primitive value give Insolvent(null).
                val reasonValue = (error.data?.get("reason") as? JsonPrimitive)?.content
                val reason: CheckInError.Insolvent.Reason? = reasonValue?.let {
                    when (it) {
                        "invalidPaymentMethodForSelectedRegion" ->
                            CheckInError.Insolvent.InvalidPaymentMethodForSelectedRegion
                        "unsettledTransactions" -> CheckInError.Insolvent.UnsettledTransactions
                        else -> CheckInError.Insolvent.Other(it)
                    }
                }
                CheckInError.Insolvent(reason)
            } else if (error.code == 67174656) {
                // For data "required": ["name","email"] the fields become [Name, Other("email")];
                // a missing or non-array value gives UserInfoRequired(null), and a non-primitive
                // element makes jsonPrimitive throw.
                val required = (error.data?.get("required") as? JsonArray)?.map { it.jsonPrimitive.content }
                val fields = required?.map {
                    when (it) {
                        "dateOfBirth" -> CheckInError.UserInfoRequired.DateOfBirth
                        "name" -> CheckInError.UserInfoRequired.Name
                        else -> CheckInError.UserInfoRequired.Other(it)
                    }
                }
                CheckInError.UserInfoRequired(fields)
            } else if (error.code == 67240449) {
                CheckInError.UserAgeMismatch
            } else if (error.code == 67240450) {
                CheckInError.UserHasFullPass
            } else if (error.code == 67240448) {
                CheckInError.UserBlocked
            } else {
                CheckInError.Unknown(
                    error.status,
                    error.code,
                    error.message,
                    error.data?.toString(),
                    error.throwable
                )
            }
            // The caller receives the specific CheckInError first; onCreateTrackerFailed then
            // logs, handles ALREADY_EXISTS and sends StopEvent.
            positions.continuation.resumeWith(checkInError)
            onCreateTrackerFailed(error)
        }
    }

    /**
     * For ALREADY_EXISTS the metric is launched without waiting and resumeTrackers reloads local
     * trackers and asks the server for its active one; the error is reported in every case, after
     * any resume.
     */
    fun onCreateTrackerFailed(error: ErrorResponseInternal) {
        SdkLogger.error("jh", "CreateTracker POST to server failed: " + error.message)
        val exception = TrackerException(error)
        if (exception.errorCode == ErrorCode.ALREADY_EXISTS) {
            bridge.scope.launch { trackingMetricsHelper.onTrackerAlreadyExists() }
            resumeTrackers()
        }
        reportError(exception)
    }

    fun requestTrackerProcessorStart(trackerData: TrackerData, currentBeaconState: TrackerStartMode) {
        // Logs hashes of the manager, listener (0 when absent), data and current session to tell
        // instances apart; the start itself only happens when the state machine executes the
        // queued action.
        SdkLogger.debug(
            "jh",
            "startTrackerProcessor() hash=${hashCode()} thread=${Thread.currentThread().id}" +
                " trackerDataListener=${trackerDataListener?.hashCode() ?: 0}" +
                " trackerData=${trackerData.hashCode()} trackerDataId=${trackerData.id.value()}" +
                " trackerProcessor hash=${trackerProcessor?.hashCode()}"
        )
        stateMachine.handleEvent(Execute { startTrackerProcessor(trackerData, currentBeaconState) })
    }

    /**
     * Thread-safe method to start the tracker processor.
     * Ensures that only one tracker processor is active at a time.
     */
    @Synchronized
    fun startTrackerProcessor(
        trackerData: TrackerData,
        processBeaconFirst: TrackerStartMode,
    ) {
        val currentProcessorTrackerId = trackerProcessor?.trackerData?.id

        // A matching id means a session already runs for this tracker, so a repeated request, such
        // as a resume right after check-in, keeps it; a null or different id falls through and
        // replaces the reference.
        if (currentProcessorTrackerId == trackerData.id) {
            SdkLogger.info(
                "jh",
                "trackerProcessor already exists -> no need to start tracker processor"
            )
            return
        }

        SdkLogger.debug("jh", "startTrackerProcessor: Create a new TrackerProcessor")

        // Each session gets a fresh buffer bound to its tracker id; the stuck-position holder and
        // the position monitor point at it before the session exists, and stopTrackingService
        // clears both references.
        val newStrategyHandler = TrackingEventBuffer(eventsSqliteAdapter, trackerData.id)
        positionStrategyHandlerFactory.detectorJob = newStrategyHandler
        trackingMonitors.getMonitor(MonitorType.POSITION, PositionMonitorImpl::class.java)?.trackingEventBuffer =
            newStrategyHandler
        val newProcessor = TrackingSession(
            context = context,
            serverClock = serverClock,
            trackingMonitors = trackingMonitors,
            beaconFlow = beaconFlow,
            checkoutWarningMonitor = checkoutWarningMonitor,
            heartbeatMonitor = heartbeatMonitor,
            trackerSqliteAdapter = trackerSqliteAdapter,
            trackingEventBuffer = newStrategyHandler,
            sensorDataFeatureProcessor = sensorDataFeatureProcessor,
            trackerData = trackerData,
            sdkScope = bridge.scope, // PASSING SCOPE
            locationOutdatedManager = locationOutdatedManager,
            trackerCallback = trackerDataListener,
            flushResults = flushResults,
            warningManager = warningManager,
            trackingParametersAdapter = trackingParametersAdapter,
            telemetryService = telemetryService,
            motionDataVersionRepository = motionDataVersionRepository,
            stateChangeEventListener = stateChangeEventListener,
            backgroundRestrictionMonitor = backgroundRestrictionMonitor
        )
        trackerProcessor = newProcessor
        // The buffer's back-reference can only be set once the session exists; trackerProcessor is
        // assigned before start, so the session is already registered while start runs.
        newStrategyHandler.processor = newProcessor
        newProcessor.start(processBeaconFirst)
        // A finished session sends StopEvent and shows pre-check-in data through
        // dispatchPreCheckIn.
        newProcessor.onFinished = { dispatchPreCheckIn() }
    }

    /**
     * Starts the tracking service in the foreground and binds to it.
     * Returns false if the service could not be started.
     */
    fun startTrackingService(): Boolean {
        val intent = Intent(context, TrackingServiceImpl::class.java)
        // Without a custom notification the intent carries no extra.
        customNotification?.apply {
            `when` = System.currentTimeMillis()
            intent.putExtra("custom_notification", this)
        }
        // Registry access is serialized on WakeLocks; a new lock replaces any registered under the
        // same tag and is acquired with a 15000 ms timeout, while a null from the factory means no
        // lock is taken.
        synchronized(WakeLocks) {
            val wakeLock = WakeLocks.factory("zalririx::tracking", context)
            if (wakeLock != null) {
                WakeLocks.registry["zalririx::tracking"] = wakeLock
                wakeLock.acquire(15000L)
            }
        }
        // If startForegroundService throws IllegalStateException, telemetry with the exception is
        // saved synchronously and false is returned without binding; on success the telemetry is
        // launched and the service is bound with BIND_AUTO_CREATE.
        return try {
            context.startForegroundService(intent)
            bridge.scope.launch { sendServiceStartTelemetry(null) }
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            true
        } catch (e: IllegalStateException) {
            runBlocking { sendServiceStartTelemetry(e) }
            false
        }
    }

    fun stopTrackingService() {
        // Removing the listener stops ACTIVATED events from dispatching ResumeEvent.
        lifeCycleMonitor.unregister(lifeCycleListener)
        // Reset strategy handler
        positionStrategyHandlerFactory.detectorJob = null
        trackingMonitors.getMonitor(MonitorType.POSITION, PositionMonitorImpl::class.java)?.trackingEventBuffer = null

        // unbindService throws IllegalArgumentException for a connection that is not bound;
        // stopService is then skipped, and the warning is logged only when SdkLogger is enabled.
        try {
            context.unbindService(serviceConnection)
            context.stopService(Intent(context, TrackingServiceImpl::class.java))
        } catch (unbindError: IllegalArgumentException) {
            if (SdkLogger.enabled) {
                Log.w("jh", "stopService failed", unbindError)
            }
        }
    }

    /**
     * Success yields result=success, failure adds message, which is empty when the exception has
     * none; processTime is the elapsed milliseconds since process start as text, e.g. 12000 - 9500
     * gives "2500".
     */
    suspend fun sendServiceStartTelemetry(exception: IllegalStateException?) {
        val result = if (exception == null) {
            mapOf("result" to "success")
        } else {
            mapOf("result" to "failure", "message" to (exception.message ?: ""))
        }
        val processTime = (SystemClock.elapsedRealtime() - ProcessInfo.startElapsedRealtime).toString()
        val attributes = result + ("processTime" to processTime)
        telemetryService.saveEvent(TelemetryEvent(TelemetryEvent.Type.ServiceStart, Instant.now(), attributes))
    }

    fun resumeTrackers() {
        // Ages are measured against the server clock, and the server is asked for its active
        // tracker even when nothing local is resumed.
        val resumableTrackers = trackerSqliteAdapter.loadTrackers()
        val clock = serverClock.now().instant

        // Archived if CLOSED or checked in at least 7 days ago: a tracker checked in 8 days before
        // the server time is archived, one from 6 days ago is kept for resume.
        val (trackersToArchive, trackersToResume) = resumableTrackers.partition { trackerData ->
            trackerData.state == TrackerState.CLOSED ||
                Duration.between(trackerData.checkedInAt, clock).toMillis() >=
                DAY_RETENTION_DURATION.inWholeMilliseconds
        }

        // Each archived tracker loses its events and its row, and one idle analytics event is
        // built per tracker, awaited on this thread.
        trackersToArchive.forEach { tracker ->
            eventsSqliteAdapter.deleteAll(tracker.id)
            trackerSqliteAdapter.deleteTracker(tracker)
            runBlocking {
                idleAnalyticsDataEventCreator.createIdleAnalyticsDataEvent()
            }
        }

        // Only the latest check-in is resumed; older open trackers stay stored and are still
        // passed to onActiveTrackerResult for the comparison with the server.
        val mostRecentActiveTracker = trackersToResume.maxByOrNull { it.checkedInAt.toEpochMilli() }

        if (mostRecentActiveTracker != null) {
            trackerDataListener?.let {
                stateChangeEventListener(TrackerResumedEvent(it))
            }

            val trackerId = mostRecentActiveTracker.id
            bridge.scope.launch(bridge.dispatchers.io) {
                trackingMetricsHelper.onTrackerStarted(trackerId)
            }
            // Configure to resume
            updateTrackerState(mostRecentActiveTracker, TrackerStartMode.RESUMED)
        }
        bridge.launchRequest({ trackerHttpAdapter.getActiveTracker() }) { result ->
            onActiveTrackerResult(trackersToResume, mostRecentActiveTracker, result)
        }
    }

    /**
     * A tracker with owned=false reports an error and starts idle monitoring, owned=true stops
     * monitoring and stores the server tracker if no equal local one exists, and failures are
     * reported only when nothing was resumed locally.
     */
    private fun onActiveTrackerResult(
        localTrackers: List<TrackerData>,
        mostRecentActiveTracker: TrackerData?,
        result: Any,
    ) {
        if (result is ApiSuccess<*>) {
            val activeTracker = result.value as TrackerDataRest
            if (!activeTracker.owned) {
                reportError(TrackerException(67207185, "tracking token does not match tracking token"))
                trackerActiveMonitor.startMonitoringTrackerIfIdle()
            } else {
                trackerActiveMonitor.stopMonitoring()
                SdkLogger.debug("jh", "getActiveTracker() onSuccess trackerId=${activeTracker.id}")
                // Membership depends on how TrackerData defines equality; the insert is launched
                // in the bridge scope and not awaited.
                val localTrackerSet = localTrackers.toSet()
                val serverTracker = activeTracker.toDomain()
                bridge.scope.launch {
                    if (serverTracker !in localTrackerSet) {
                        trackerSqliteAdapter.insertTracker(serverTracker)
                    }
                }
            }
        }
        if (result is ApiFailure<*>) {
            val error = result.value as ErrorResponseInternal
            SdkLogger.debug(
                "jh",
                "getActiveTracker() onFailure=${error.status} ${error.message} localTrackerDataSet=$localTrackers"
            )
            bridge.scope.launch {
                // With a resumed local tracker the failure is only logged; otherwise a 404 also
                // sets the pre-check-in state before the error is reported, and any other status
                // only reports it.
                if (mostRecentActiveTracker == null) {
                    // Nor has the server a running tracker: the pre-check-in state, from which a check-in starts.
                    if (error.status == 404) updateTrackerState(null, TrackerStartMode.RESUMED)
                    reportError(TrackerException(error))
                }
            }
        }
    }

    // --- Helpers ---

    fun updateTrackerState(trackerData: TrackerData?, processBeaconFirst: TrackerStartMode) {
        // Null and CLOSED data share one path: the session reference is dropped, then the
        // heartbeat stops and pre-check-in data is shown, both on the main dispatcher.
        if (trackerData == null || trackerData.state == TrackerState.CLOSED) {
            trackerProcessor = null
            bridge.scope.launch(bridge.dispatchers.main) { heartbeatMonitor.stop() }
            bridge.scope.launch(bridge.dispatchers.main) {
                trackerDataListener?.setTrackerData(TrackerDataPreCheckIn)
            }
        } else {
            // Any other state queues a session start through the state machine, then shows the
            // data on the main dispatcher.
            requestTrackerProcessorStart(trackerData, processBeaconFirst)
            bridge.scope.launch(bridge.dispatchers.main) {
                trackerDataListener?.setTrackerData(trackerData)
            }
        }
    }

    fun checkout(trackerData: TrackerData?, withHeartbeat: Boolean) {
        // When the queued action runs, runBlocking holds the executing thread until
        // performCheckout returns.
        stateMachine.handleEvent(Execute {
            runBlocking { performCheckout(trackerData, withHeartbeat) }
        })
    }

    suspend fun performCheckout(
        trackerData: TrackerData?,
        withHeartbeat: Boolean,
    ) {
        val processorTrackerId = trackerProcessor?.trackerData?.id
        val targetTrackerId = trackerData?.id

        // Checkout runs only when both ids are known and equal; no session, null trackerData or a
        // session for another tracker all report "Tracker Processor Not Found", which also sends
        // StopEvent.
        if (processorTrackerId != null && targetTrackerId != null && processorTrackerId == targetTrackerId) {
            SdkLogger.debug("jh", "Checkout: trackerId: ${trackerData?.id}")
            trackerProcessor?.checkout(withHeartbeat, CheckoutReason.USER_ACTION)
        } else {
            SdkLogger.error("jh", "Checkout: no tracker service found for the trackerData")
            val exception = TrackerException(-1, "Tracker Processor Not Found")
            reportError(exception)
        }
    }

    /**
     * Checks out whatever session is running, without heartbeat and with the given reason; with no
     * session the action does nothing and no error is reported.
     */
    fun checkout(checkoutReason: CheckoutReason) {
        stateMachine.handleEvent(Execute {
            runBlocking { trackerProcessor?.checkout(false, checkoutReason) }
        })
    }

    /**
     * onError is launched on the main dispatcher and not awaited, while StopEvent is sent at once,
     * so the state machine can stop before the listener hears of the error.
     */
    fun reportError(exception: TrackerException) {
        trackerDataListener?.let {
            bridge.scope.launch(bridge.dispatchers.main) { it.onError(null, exception) }
        }
        stateMachine.handleEvent(StopEvent)
    }

    /**
     * Unlike updateTrackerState, setTrackerData is called here on the current thread rather than
     * on the main dispatcher.
     */
    private fun dispatchPreCheckIn() {
        stateMachine.handleEvent(StopEvent)
        trackerDataListener?.setTrackerData(TrackerDataPreCheckIn)
    }

    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        // Only ACTIVATED produces a ResumeEvent; every other lifecycle state is ignored.
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            stateMachine.handleEvent(ResumeEvent)
        }
    }

    companion object {
        const val zeroValue = 0

        // Trackers checked in longer ago than this are archived instead of resumed
        private val DAY_RETENTION_DURATION = 7.days
    }

    /**
     * The calls of Tracker under their names here: resuming restores the active tracker, and the
     * checkouts go through checkout.
     */
    fun restoreActiveTracker() = resumeTrackers()

    /**
     * Queues the checkout like checkout(trackerData, withHeartbeat), so it runs when the state
     * machine executes it.
     */
    fun checkoutTracker(trackerData: TrackerData?, withHeartbeat: Boolean) = checkout(trackerData, withHeartbeat)

    /**
     * Queued the same way, with no heartbeat and the given reason.
     */
    fun requestCheckout(checkoutReason: CheckoutReason) = checkout(checkoutReason)

    /**
     * Keeps the notification for the next start of the tracking service, and replaces the shown
     * one while the service runs (the service notification's id is 10101).
     */
    fun updateTrackingServiceNotification(notification: Notification) {
        customNotification = notification
        // When the machine is not running, only the stored copy changes and the next
        // startTrackingService uses it.
        if (stateMachine.isRunning) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.notify(10101, notification)
        }
    }

    /**
     * The bridge whose scope runs the manager's tasks.
     */
    val scopeHolder: DispatcherBridge
        get() = bridge
}

/**
 * The idle event made when an old tracker is archived; it has no intent action.
 */
internal fun IdleAnalyticsDataEventCreator.createIdleAnalyticsDataEvent() = buildIdleEvent("archive", null)
