package com.zalririx.sdk.internal

/**
 * The listeners that JourneyTrackingImpl wires into the journey context, under the names it uses.
 */
internal typealias CheckoutWarningHolder = TrackerListener

internal typealias LogTags = AuthStateListener

internal typealias CompatibilityStateHandler = ConnectivityEventListener

internal typealias JourneyWarningHandler = SaveModePowerListener

internal typealias JourneyRecovery = CompatibilityHandler

internal typealias JourneyTrackingMovement = PositionEventFilter

/**
 * The station lookup that the journey context registers its journey manager with.
 */
internal typealias StationProvider = StationLookupCoordinator

/**
 * The station lookup that merges the stations found by position and by beacon.
 */
internal typealias StrategiesCallback = StationLookupCoordinator

internal typealias TravelAuthorisationAndTraveller =
    com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers

/**
 * The trackers manager's collaborators, under the names it and its factory use; SdkComponent
 * wires each from the provider of the class named here.
 */
internal typealias HeartbeatMonitor = HeartbeatScheduler

internal typealias IdleAnalyticsDataEventCreator = IdleAnalyticsEventFactory

internal typealias TrackerMetricsHelper = CheckInEventRecorder

internal typealias TrackingMetricsHelper = CheckInEventRecorder

internal typealias Bridge = DispatcherBridge

internal typealias BackgroundRestrictionMonitor = TimedAndroidManager

internal typealias SensorDataFeatureProcessor = SensorDataPipeline

internal typealias EventsSqliteAdapter = EventsStore

internal typealias MarkerGated = EventsStore

internal typealias EventsSqliteAdapterProvider = DatabaseRepositoryProvider

internal typealias ScopedGProvider = TimedAndroidManagerProvider

/**
 * The server clock, as the monitors cast it to read the current time.
 */
internal typealias TrackingContext = ServerClock

/**
 * The dispatchers the journey state manager launches its collector on.
 */
internal typealias MarkerX3 = DispatcherProvider

/**
 * The tracking-idle journey state, as JourneyStateManager checks for it.
 */
internal typealias IdleJourneyState = SessionMarker

/**
 * The events that JourneyTrackingImpl hands to the state change listener, under its names.
 */
internal typealias CheckingInEvent = CheckIn

internal typealias CheckingOutEvent = CheckOut

internal typealias LocationPermissionEvent = PositionProviderStatusChanged

internal typealias StationProviderImpl = StationLookupCoordinator

/**
 * The not-ready state, whose reasons the compatibility handler updates.
 */
internal typealias VerifyingState = NotReadyState

/**
 * A listener as the tracking idle emitter unregisters it.
 */
internal typealias IdleListenerAdapter = ValueListener

/**
 * The compatibility checker, as the not-ready state casts it.
 */
internal typealias CompatibilityTask = CompatibilityStateHolder

/**
 * The background work that the flushing scheduler observes.
 */
internal typealias FlushingObservers = BackgroundWorkScheduler

internal typealias HeartbeatMonitorImpl = HeartbeatScheduler
