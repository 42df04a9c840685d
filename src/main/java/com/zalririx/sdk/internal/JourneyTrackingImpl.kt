/*
 * Implements the public journey-tracking API by wiring the injected monitors into one shared
 * JourneyContext and a JourneyStateManager that drives the journey states. The init blocks run in
 * declaration order. First the context receives the internal state flow, then the controller is
 * built on it, and then handlers fill the context's slots and the tracker, compatibility and
 * warning callbacks. checkIn suspends and passes its continuation to the controller inside
 * CheckInParamsWithPositions, and each early exit resumes with null and requests a not-ready
 * state. Warnings from the warning manager go into a one-slot channel that drops the oldest entry
 * and backs warning().
 */
package com.zalririx.sdk.internal

import android.app.Notification
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CheckInResult
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class JourneyTrackingImpl(
    private val tracker: SdkTrackerImpl,
    stationProvider: StationLookupCoordinator,
    positionMonitor: PositionMonitor,
    private val connectivityMonitor: ConnectivityMonitor,
    internal val lifeCycleMonitor: MarkedStateHandler,
    compatibilityChecker: CompatibilityStateHolder,
    serverClock: ServerClock,
    private val powerMonitor: PowerMonitor,
    clockInfoMonitor: CicoSuspendContinuation,
    trackingIdleMonitor: TrackingIdleListenerRegistry,
    locationPermissionChecker: LocationPermissionChecker,
    locationVerifier: LocationVerifier,
    private val warningManager: WarningManager,
    trackerActiveMonitor: TrackerActiveMonitor,
    trackersManagerImpl: TrackersManager,
    flushingScheduler: Marker7,
    private val sdkScope: CoroutineScope,
    ticker: EventMarker2,
    unauthorizedContext: UnauthorizedContext,
    telemetryService: TelemetryRepository,
    dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (Any?) -> Unit,
    internal val stateFlow: StateFlow<Any?>,
    sideEffectsFlow: SharedFlow<Any?>,
    bypassLog: logging.RequestStateHolder,
    uuidSource: EventMarker,
    journeyStateInformer: JourneyStateHolder,
    stationLookupInformer: StationLookupSwitch
) : JourneyTracking {
    /**
     * Internal SDK state stream with no replay, so a collector only sees values emitted after it
     * subscribes; sdkState() makes up for this by seeding each new collector with the current
     * stateFlow value, and the context is handed this same flow in the first init block.
     */
    private val sdkStateFlow = MutableSharedFlow<Any?>()
    internal val eventSender = SessionContext(telemetryService, sdkScope, bypassLog, uuidSource)
    /**
     * With capacity 1 and DROP_OLDEST, send never suspends: while nobody collects, each new
     * warning replaces the buffered one, so a late collector of warning() sees only the latest.
     */
    internal val warningChannel = Channel<Any?>(1, BufferOverflow.DROP_OLDEST)

    /**
     * The context starts with an unauthorized auth state and is shared by the controller and every
     * handler built below; its handler slots stay unset until the end of the last init block.
     */
    private val currentTrackingContext = JourneyContext(
        tracker, stationProvider, positionMonitor,
        connectivityMonitor, lifeCycleMonitor, powerMonitor, trackingIdleMonitor,
        clockInfoMonitor, compatibilityChecker, serverClock,
        AuthState.Unauthorized(unauthorizedContext)
    )

    /**
     * Runs before trackingController is built, because property initializers and init blocks
     * execute in source order, so the context already carries the state flow when the controller
     * receives it.
     */
    init {
        currentTrackingContext.stateFlow = sdkStateFlow
    }

    /**
     * The flushingScheduler argument is cast to FlushingScheduler, so construction throws
     * ClassCastException unless the injected object has that type.
     */
    internal val trackingController = JourneyStateManager(
        journeyContext = currentTrackingContext,
        journeyStateFactory = JourneyStateFactory(),
        flushingScheduler = flushingScheduler as FlushingScheduler,
        locationPermissionChecker = locationPermissionChecker,
        stationLookupInformer = stationLookupInformer,
        journeyStateInformer = journeyStateInformer,
        sdkScope = sdkScope,
        dispatcherProvider = dispatcherProvider,
    )

    init {
        trackerActiveMonitor.trackingListener = trackingController

        // Telemetry sending is only switched on and off when the service supports it
        val telemetrySender = telemetryService as? TelemetrySender
        if (telemetrySender != null) {
            // Wrapping in flow { emitAll(...) } yields cold flows that subscribe to the shared
            // flow and the state flow afresh for each collector inside the switch.
            val sdkStates = flow { emitAll(sdkStateFlow) }
            val trackingStates = flow { emitAll(stateFlow) }
            val telemetrySwitch = TelemetryActivationSwitch(sdkScope, sdkStates, trackingStates, telemetrySender)
            // Each activation change is fed back into the same switch, and this collection lasts
            // as long as sdkScope.
            telemetrySwitch.activationChanges
                .onEach { telemetrySwitch.onActivationChanged(it) }
                .launchIn(sdkScope)
        }
    }

    /**
     * Declared after the second init block, so it is created once the controller exists and before
     * the last init block stores it in the context as sessionHolder.
     */
    private val positionTracker = LifeCycleEventHandler(positionMonitor, trackingController)

    /**
     * This and the next three vals are assigned exactly once in the init block below, which Kotlin
     * requires before the constructor ends.
     */
    private val checkoutWarnings: CheckoutWarningHolder

    private val stationChecker: LogTags

    private val compatibilityHandler: CompatibilityStateHandler

    private val warningHandler: JourneyWarningHandler

    init {
        // Installed as the compatibility checker's callback at the end of this block.
        val recoveryHandler = JourneyRecovery(trackingController, warningManager)
        // Stored as the context's trackingSession, whose recentPositions checkIn sends with each
        // check-in.
        val onMovementStateChanged = JourneyTrackingMovement(
            serverClock,
            trackingController,
            locationVerifier,
            stateChangeEventListener
        )

        checkoutWarnings =
            CheckoutWarningHolder(
                currentTrackingContext,
                trackingController,
                locationPermissionChecker,
                sdkScope,
                dispatcherProvider,
                stateChangeEventListener
            )

        stationChecker =
            LogTags(
                currentTrackingContext,
                trackingController,
                compatibilityChecker,
            )

        // Registered on the position monitor twice, as a status listener and as a
        // resolvable-exception listener.
        val positionMonitorStatusListener = PositionMonitorStatusListener(
            currentTrackingContext,
            trackingController, stationLookupInformer, locationPermissionChecker,
            trackersManagerImpl, sdkScope, dispatcherProvider
        )

        // Requires the injected position monitor to be a PositionMonitorImpl, otherwise
        // construction throws ClassCastException.
        val positionMonitorImpl = positionMonitor as PositionMonitorImpl
        // Turns each provider status into a LocationPermissionEvent. The event holds whether the
        // status is ENABLED, the accuracy verdict and the permission state, and the last two are
        // read at the moment the status arrives.
        positionMonitorImpl.addStatusListener(
            PositionStatusListener {
                stateChangeEventListener(
                    LocationPermissionEvent(
                        it == PositionProviderStatus.ENABLED,
                        positionMonitorImpl.accuracyMonitor.isAccuracyAppropriate(),
                        locationPermissionChecker.locationPermission()
                    )
                )
            }
        )
        positionMonitorImpl.addStatusListener(positionMonitorStatusListener)
        positionMonitorImpl.addResolvableExceptionListener(positionMonitorStatusListener)

        val journeyManager = JourneyManager(currentTrackingContext, trackingController)

        compatibilityHandler = CompatibilityStateHandler(
            currentTrackingContext,
            trackingController,
            compatibilityChecker
        )

        warningHandler = JourneyWarningHandler(warningManager)

        // The ticker is cast to Ticker here, with the same ClassCastException rule as the other
        // casts in this block.
        val stateRecovery = PostStateOperationsManager(
            currentTrackingContext, trackingController,
            ticker as Ticker, sdkScope, dispatcherProvider, stateChangeEventListener
        )

        // Collected for the life of sdkScope; side effects of any other type match no branch and
        // are ignored.
        sideEffectsFlow.onEach { sideEffect ->
            when (sideEffect) {
                is UpdateTrackingServiceNotification ->
                    SdkLog.log(TAG, "UpdateTrackingServiceNotification not yet implemented")
                is UnableToCheckInAlert ->
                    SdkLog.log(TAG, "UnableToCheckInAlert not yet implemented")
            }
        }.launchIn(sdkScope)

        // Fills the context's handler slots in one place; trackingSession, which checkIn requires,
        // is among them.
        currentTrackingContext.apply {
            trackingSession = onMovementStateChanged
            sessionHolder = positionTracker
            trackingState = compatibilityHandler
            trackingPolicy = journeyManager
            trackingStore = stateRecovery
            trackingCoordinator = warningHandler
        }

        // The tracker reports to checkoutWarnings, the same object that receives the listener from
        // setCheckoutWarningListener.
        tracker.listener = checkoutWarnings

        (compatibilityChecker as CompatibilityStateHolder).callback = recoveryHandler

        // Each set of warnings from the manager is forwarded to the warning channel.
        warningManager.callback = { publishWarnings(it) }
    }

    /**
     * onSubscription emits the current stateFlow value only to the new collector. onEach runs once
     * per collector, so with two collectors the listener sees each state twice.
     * UpstreamFlow turns the journey states into the public SdkState.
     * The state-change listener reduces CheckInRequest events only; journey states pass it by.
     */
    override fun sdkState(): Flow<SdkState> =
        sdkStateFlow
            .onSubscription { emit(stateFlow.value) }
            .onCompletion { SdkLog.log(TAG, "sdkState() collection completed") }
            .onEach { (it as? CheckInRequest)?.let(stateChangeEventListener) }
            .let { UpstreamFlow(it) as Flow<SdkState> }

    override fun hasActiveTracker(): Boolean {
        // State values in which a tracker is running
        val state = trackingController.state
        return state.value == 5 || state.value == 7 || state.value == 11 || state.value == 13 || state.value == 17
    }

    /**
     * toSet() drops duplicates by equals while keeping first-seen order, then only Exception
     * entries remain; for example [a, b, a, "text"] with a and b exceptions gives [a, b].
     */
    override val warnings: List<Exception>
        get() = warningManager.warnings.toSet().toList().filterIsInstance<Exception>()

    /**
     * receiveAsFlow consumes from the channel, so with several collectors each warning reaches
     * only one of them; every value is cast to Exception, and a non-Exception entry fails the
     * collector with ClassCastException.
     */
    override fun warning(): Flow<Exception> = warningChannel.receiveAsFlow().map { it as Exception }

    /**
     * Launches one coroutine per set on Dispatchers.Main; sends never suspend because the channel
     * drops its oldest entry, so for a set of three with no collector only the third stays
     * buffered.
     */
    private fun publishWarnings(warnings: Set<Any?>) {
        sdkScope.launch(Dispatchers.Main) {
            warnings.forEach { warning ->
                warningChannel.send(warning)
            }
        }
    }

    /**
     * The result comes back through the continuation, which the controller resumes later. checkIn
     * returns null at once when there is no fresh position, the station list is empty, no cache
     * holds the selected station, or there is no tracking session.
     */
    override suspend fun checkIn(params: CheckInParams): CheckInResult? {
        return suspendCancellableCoroutine { continuation ->
            val stations = currentTrackingContext.getFreshPosition()
                ?: run {
                    SdkLog.log(TAG, "checkIn() check in attempt with null stations")
                    stateChangeEventListener(
                        StationsLoadedEvent(LoadingStationsState)
                    )
                    // Resumes with null, then asks the controller for a not-ready state; the
                    // labeled return skips building the check-in data.
                    continuation.resume(null)
                    trackingController.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
                    return@suspendCancellableCoroutine
                }

            // An empty station list maps to NO_NEARBY_STATION rather than LOADING_STATIONS.
            if (stations.stations.isEmpty()) {
                SdkLog.log(TAG, "checkIn() check in attempt with empty list of stations")
                stateChangeEventListener(
                    StationsLoadedEvent(NoNearbyStationState)
                )
                continuation.resume(null)
                trackingController.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return@suspendCancellableCoroutine
            }

            // Finds which cache holds the selected station. Beacon stations are tried first, then
            // position stations, so when both contain the id the beacon source wins. The station
            // provider must be a StationProviderImpl. If selectedStartStation is null the id is
            // null, and a cache matches only if one of its stations has a null id().
            val source = params.selectedStartStation?.id().let { selectedStartStationId ->
                (currentTrackingContext.stationProvider as StationProviderImpl).stationCache
                    .let {
                        it.beaconStations?.takeIf {
                            it.stations.any { it.id() == selectedStartStationId }
                        }?.let {
                            CheckInStationSource.Beacon(it.date, it.beacon)
                        }
                            ?: it.positionStations?.takeIf {
                                it.stations.any { it.id() == selectedStartStationId }
                            }
                                ?.let {
                                    CheckInStationSource.Position(it.date, it.position, it.accuracy)
                                }
                    }
            }


            // The selected station is in neither cache, so the attempt is reported as no nearby
            // station.
            if (source == null) {
                SdkLog.log(TAG, "checkIn() check in attempt without check in station source")
                stateChangeEventListener(
                    StationsLoadedEvent(NoNearbyStationState)
                )
                continuation.resume(null)
                trackingController.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return@suspendCancellableCoroutine
            }

            // Without a session there are no recent positions to attach, and this case is also
            // reported as NO_NEARBY_STATION.
            val session = currentTrackingContext.trackingSession
            if (session == null) {
                SdkLog.log(TAG, "checkIn() check in attempt without position listener")
                stateChangeEventListener(
                    StationsLoadedEvent(NoNearbyStationState)
                )
                continuation.resume(null)
                trackingController.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return@suspendCancellableCoroutine
            }

            // The proposed start station is the first fresh station, which can differ from the
            // selected one. The continuation travels with the data so the controller side can
            // resume checkIn later.
            val checkinData =
                CheckInParamsWithPositions(
                    communityId = params.communityId,
                    selectedStartStation = params.selectedStartStation,
                    proposedStartStation = stations.stations[0] as Station,
                    ticketSettings = params.ticketSettings,
                    collectedRecentPositions = session.recentPositions,
                    checkInStationSource = source,
                    beOutEnabled = params.beOutEnabled,
                    externalData = params.externalData,
                    travellers = params.travellers,
                    continuation = continuation
                )

            // The listener hears of the check-in before the controller changes state.
            stateChangeEventListener(CheckingInEvent(checkinData))

            trackingController.setStateToCheckingIn2(checkinData)
        }
    }

    /**
     * Notifies the state listener first, then delegates to the tracker with the same flag.
     */
    override fun checkOut(fromWarning: Boolean) {
        stateChangeEventListener(CheckingOutEvent(fromWarning))
        tracker.checkoutTracking(fromWarning)
    }

    override fun setCheckoutWarningListener(listener: CheckoutWarningListener) {
        checkoutWarnings.checkoutWarningListener = listener
    }

    override fun updateServiceNotification(notification: Notification) {
        tracker.updateTrackingServiceNotification(notification)
    }

    private companion object {
        const val TAG = "JourneyTrackingImpl"
    }

    /**
     * Told of every change of the authentication state; ZalririxSdkImpl registers it.
     */
    internal val authStateListener: AuthStateListener
        get() = stationChecker
}
