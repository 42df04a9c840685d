/*
 * Assembles a TrackersManager from its many collaborators, each taken from its own provider. get
 * reads every dependency in turn. It then wraps the BLE scanner's flow into a shared stream of
 * scan results with nulls removed. Finally it passes everything to the TrackersManager
 * constructor, together with IdleState. Each call to get repeats all of this, so it builds a new
 * manager and a new shared BLE flow. Whether the dependencies themselves are new objects depends
 * on each provider.
 */
package com.zalririx.sdk.internal


import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableSharedFlow as r1_2
import kotlinx.coroutines.flow.shareIn
import app.provider.ScopedProvided

/**
 * Holds providers rather than instances, so nothing is resolved until get runs. Each provider
 * supplies one TrackersManager argument, with the BLE scanner provider feeding two.
 */
internal class TrackersManagerFactory(
    val module: SdkServiceModule,
    val contextProvider: ContextProvider,
    val trackingServiceProvider: ActiveTrackerProvider,
    val trackerSqliteAdapterProvider: TrackerSqliteAdapterProvider,
    val eventsSqliteAdapterProvider: EventsSqliteAdapterProvider,
    val trackingMonitorsProvider: ScopedProvided<TrackingMonitors>,
    val heartbeatMonitorProvider: ScopedProvided<HeartbeatMonitor>,
    val checkoutWarningMonitorProvider: ScopedProvided<CheckoutWarningMonitor>,
    val locationOutdatedManagerProvider: ScopedProvided<ScheduledWarningManager>,
    val warningManagerProvider: ScopedProvided<WarningManager>,
    val sensorDataFeatureProcessorProvider: ScopedProvided<SensorDataFeatureProcessor>,
    val positionStrategyHandlerFactoryProvider: ScopedProvided<StuckPositionHolder>,
    val serverClockProvider: ScopedProvided<ServerClock>,
    val idleAnalyticsDataEventCreatorProvider: ScopedProvided<IdleAnalyticsDataEventCreator>,
    val trackerActiveMonitorProvider: ScopedProvided<TrackerActiveMonitor>,
    val trackingParametersAdapterProvider: ScopedProvided<TrackingParametersAdapter>,
    val trackerMetricsHelperProvider: ScopedProvided<TrackerMetricsHelper>,
    val telemetryServiceProvider: ScopedProvided<TelemetryService>,
    val bleFlowProvider: ScopedProvided<BleScannerProvider>,
    val lifeCycleMonitorProvider: ScopedProvided<MarkedStateHandler>,
    val deviceInfoProvider: ScopedProvided<PlayServicesVersionInfo>,
    val motionDataVersionRepositoryProvider: ScopedProvided<MotionDataVersionRepository>,
    val stateChangeEventListenerProvider: ScopedProvided<StateChangeListener>,
    val bridgeProvider: ScopedProvided<Bridge>,
    val flushResultsProvider: ScopedProvided<r1_2<FlushResult2>>,
    val backgroundRestrictionMonitorProvider: ScopedGProvider
) : ScopedProvided<TrackersManager> {

    // Every provider is read once per call, in the listed order, before anything is built. If a
    // provider throws, the call ends and no manager is returned.
    override fun get(): TrackersManager {
        val context = contextProvider.get()
        // The object from trackingServiceProvider is passed as trackerHttpAdapter.
        val trackerHttpAdapter = trackingServiceProvider.get()
        val trackerSqliteAdapter = trackerSqliteAdapterProvider.get()
        val eventsSqliteAdapter = eventsSqliteAdapterProvider.get()
        val trackingMonitors = trackingMonitorsProvider.get()
        val heartbeatMonitor = heartbeatMonitorProvider.get()
        val checkoutWarningMonitor = checkoutWarningMonitorProvider.get()
        // This ScheduledWarningManager is passed as locationOutdatedManager.
        val locationOutdatedManager = locationOutdatedManagerProvider.get()
        val warningManager = warningManagerProvider.get()
        val sensorDataFeatureProcessor = sensorDataFeatureProcessorProvider.get()
        // The StuckPositionHolder from this provider is passed under the parameter name
        // positionStrategyHandlerFactory.
        val positionStrategyHandlerFactory = positionStrategyHandlerFactoryProvider.get()
        // serverClock is given to TrackersManager directly. It may be the same clock other classes
        // get from this provider.
        val serverClock = serverClockProvider.get()
        val idleAnalyticsDataEventCreator = idleAnalyticsDataEventCreatorProvider.get()
        val trackerActiveMonitor = trackerActiveMonitorProvider.get()
        val trackingParametersAdapter = trackingParametersAdapterProvider.get()
        // The local is named trackerMetricsHelper, but the constructor parameter is
        // trackingMetricsHelper.
        val trackerMetricsHelper = trackerMetricsHelperProvider.get()
        val telemetryService = telemetryServiceProvider.get()
        // bleFlow supplies both the scan flow and the scope the shared flow lives in. Null scan
        // results are filtered out before sharing, so the manager's beaconFlow never emits null.
        val bleFlow = bleFlowProvider.get()
        // The MarkedStateHandler from this provider is passed as lifeCycleMonitor.
        val lifeCycleMonitor = lifeCycleMonitorProvider.get()
        // The PlayServicesVersionInfo is passed as deviceInfo.
        val deviceInfo = deviceInfoProvider.get()
        val motionDataVersionRepository = motionDataVersionRepositoryProvider.get()
        val stateChangeEventListener = stateChangeEventListenerProvider.get()
        val bridge = bridgeProvider.get()
        // The MutableSharedFlow of flush results is passed on unchanged. Anything else that got
        // this same instance from the provider sees the same emissions.
        val flushResults = flushResultsProvider.get()
        // The background restriction monitor comes from a ScopedGProvider rather than a
        // ScopedProvided but is read the same way.
        val backgroundRestrictionMonitor = backgroundRestrictionMonitorProvider.get()

        // BLE scan results are shared in the BLE flow's scope while anyone collects them
        val bleScanFlow = flow { emitAll(bleFlow.flow) }
            .filter { it != null }
            .shareIn(bleFlow.externalScope, SharingStarted.WhileSubscribed(), 0)

        // The flow wrapper reads bleFlow.flow only when collection starts. With replay 0, a
        // collector sees only results emitted after it subscribes. WhileSubscribed stops the
        // upstream once the last collector leaves and restarts it for the next.
        // The idle state is passed positionally and must stay the last argument.
        return TrackersManager(
            context = context,
            trackerHttpAdapter = trackerHttpAdapter,
            trackerSqliteAdapter = trackerSqliteAdapter,
            eventsSqliteAdapter = eventsSqliteAdapter,
            trackingMonitors = trackingMonitors,
            beaconFlow = bleScanFlow,
            heartbeatMonitor = heartbeatMonitor,
            checkoutWarningMonitor = checkoutWarningMonitor,
            locationOutdatedManager = locationOutdatedManager,
            warningManager = warningManager,
            sensorDataFeatureProcessor = sensorDataFeatureProcessor,
            positionStrategyHandlerFactory = positionStrategyHandlerFactory,
            serverClock = serverClock,
            idleAnalyticsDataEventCreator = idleAnalyticsDataEventCreator,
            flushResults = flushResults,
            trackerActiveMonitor = trackerActiveMonitor,
            trackingParametersAdapter = trackingParametersAdapter,
            trackingMetricsHelper = trackerMetricsHelper,
            telemetryService = telemetryService,
            lifeCycleMonitor = lifeCycleMonitor,
            deviceInfo = deviceInfo,
            motionDataVersionRepository = motionDataVersionRepository,
            stateChangeEventListener = stateChangeEventListener,
            backgroundRestrictionMonitor = backgroundRestrictionMonitor,
            bridge = bridge,
            IdleState,
        )
    }
}
