/*
 * Builds the SDK's object graph in its constructor: each node is a provider built from module
 * objects and the providers it depends on, most then wrapped by ScopedProvider.of, and each is
 * stored in a final field or a local before any later node takes it. The fields from
 * transitDataProvider to tokenListenerRegistry, plus lifecycleMarkerProvider and
 * internalWorkerTickerProvider, reuse nodes already built under other names. The constructor
 * itself calls no get; objects come from a provider's get when a consumer asks, and the three
 * getters at the end read them that way, with a cast where the field is raw.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
import app.provider.ScopedProvider;

// Wires the SDK's dependency graph.
public final class SdkComponent implements ZalririxSdkComponent {
    /**
     * The service module is the only module kept in a field; databaseModule, apiModule,
     * countContinuation, trackingModule and locationModule are used only as constructor arguments
     * below.
     */
    public final SdkServiceModule module;
    public final ScopedProvided installationIdProvider;
    public final ScopedProvided timeSourceProvider;
    public final ScopedProvided sharedPreferencesProvider;
    public final ScopedProvided parametersStorageProvider;
    /**
     * Fields typed by a concrete provider class, such as this one, contextProvider and
     * retrofitFactory, hold that provider as built; fields typed ScopedProvided hold a
     * ScopedProvider.of wrapper or an alias of one.
     */
    public final ZalririxSdkParametersProvider parametersProvider;
    public final ScopedProvided environmentProvider;
    public final ScopedProvided parametrizedSessionProvider;
    public final StsRetrofitProvider stsRetrofitProvider;
    public final ScopedProvided stsApiFactory;
    public final ScopedProvided tokenStorageProvider;
    public final ScopedProvided httpClientConfigProvider;
    public final ScopedProvided coroutineScopeProvider;
    public final ScopedProvided serverClockContextProvider;
    public final ScopedProvided authorizationProvider;
    public final ContextProvider contextProvider;
    public final ScopedProvided httpClientProvider;
    public final ScopedProvided authorizedServiceProvider;
    public final DispatcherProviderFactory journeyStepContinuation;
    public final ScopedProvided dispatcherScopeProvider;
    public final ScopedProvided infoProviderFactory;
    public final ScopedProvided serverClockProvider;
    public final RetrofitFactory retrofitFactory;
    public final ScopedProvided previewPaymentsProvider;
    public final CommunityGatewayProvider communityGatewayProvider;
    public final ScopedProvided defaults;
    public final ScopedProvided locationPermissionCheckerProvider;
    public final ScopedProvided permissionCheckedContextProvider;
    public final LocationStatusHandlerProvider locationStatusHandlerProvider;
    public final ContextBoundProvider contextBoundProvider;
    public final ScopedProvided locationCheckerProvider;
    public final ScopedProvided positionProviderProvider;
    public final ScopedProvided dependencyProvider;
    public final ScopedProvided stateMonitorInputProvider;
    public final ScopedProvided positionMonitorProvider;
    public final AppDatabaseProvider databaseAccessProvider;
    public final ScopedProvided telemetryStoreProvider;
    public final ScopedProvided workManagerProvider;
    public final ScopedProvided telemetryStorageProvider;
    public final ScopedProvided journeyStateSyncProvider;
    public final ScopedProvided sharedFlowProvider;
    public final ScopedProvided falseStateProvider;
    public final ScopedProvided compositeProvider;
    public final ScopedProvided trackingServiceProvider;
    public final ScopedProvided positionMonitorFactory;
    public final StationHttpAdapterProvider apiServiceProvider;
    public final WallClockFactory trackingPolicyProvider;
    public final ScopedProvided stateMonitorProvider;
    public final ScopedProvided bluetoothPermissionCheckerFactory;
    public final ScopedProvided beaconSettingsProvider;
    public final ScopedProvided beaconScannerFactory;
    public final ScopedProvided locationTrackingProvider;
    public final ScopedProvided userSessionProvider;
    public final ScopedProvided stsAuthenticatorProvider;
    public final ScopedProvided localSettingsProvider;
    public final ScopedProvided settingsRepositoryProvider;
    public final ScopedProvided sessionStateProvider;
    public final ScopedProvided sessionManagerProvider;
    public final ScopedProvided requestContextProvider;
    public final ScopedProvided serviceCallProvider;
    public final ScopedProvided ticketServiceProvider;
    public final ScopedProvided trackerRegistryProvider;
    public final ScopedProvided trackerHistoryProvider;
    public final ScopedProvided journeyRecordProvider;
    public final ScopedProvided checkoutProvider;
    public final ScopedProvided validationProvider;
    public final ScopedProvided trackerCacheProvider;
    public final ScopedProvided trackerStateProvider;
    public final ScopedProvided trackerSyncProvider;
    public final ScopedProvided trackerManagerProvider;
    public final ScopedProvided notificationProvider;
    public final ScopedProvided notificationChannelProvider;
    public final ActiveTrackerProvider foregroundServiceProvider;
    public final TrackerSqliteAdapterProvider databaseCleanerProvider;
    public final DatabaseRepositoryProvider databaseMigrationProvider;
    public final ScopedProvided trackerLookupProvider;
    public final ScopedProvided trackerStarterProvider;
    public final ScopedProvided beaconMonitorProvider;
    public final ScopedProvided activityRecognitionProvider;
    public final ScopedProvided foregroundStateProvider;
    public final ScopedProvided supportApiProvider;
    public final ScopedProvided databaseHandleProvider;
    public final ScopedProvided databaseMaintenanceProvider;
    public final ScopedProvided eventLogProvider;
    public final ScopedProvided preferencesMigrationProvider;
    public final ScopedProvided lifecycleObserverProvider;
    public final ScopedProvided trackingFacadeProvider;
    public final ScopedProvided trackerControllerProvider;
    public final StateBridgeProvider tariffProvider;
    public final ScopedProvided workerFactoryProvider;
    public final ScopedProvided workCancellerProvider;
    public final ScopedProvided sdkStateProvider;
    public final ScopedProvided journeyPreviewProvider;
    public final ScopedProvided lifecycleStateProvider;
    public final ScopedProvided workStatusProvider;
    public final ScopedProvided telemetryUploaderProvider;
    public final ServerClockClientProvider telemetryServiceProvider;
    public final ScopedProvided dataResetProvider;
    public final ScopedProvided sdkShutdownProvider;
    public final ScopedProvided<kotlin.jvm.functions.Function1<FlushResult2, kotlin.Unit>> flushListenerProvider;
    public final ScopedProvided<Marker5> marker5Provider;
    public final ScopedProvided<LifecycleMarker> lifecycleMarkerProvider;
    public final ScopedProvided<WorkerTickerImpl> internalWorkerTickerProvider;
    public final ScopedProvided shutdownWorkProvider;
    public final ScopedProvided logoutProvider;
    public final ScopedProvided foregroundTelemetryProvider;
    public final ScopedProvided stsSessionProvider;
    public final ScopedProvided feedbackProvider;
    public final PassApiProvider passApiProvider;
    public final ScopedProvided passServiceProvider;
    /**
     * The names under which the SDK reads the nodes above; each is the same wrapped provider.
     */
    public final ScopedProvided transitDataProvider;
    public final ScopedProvided interceptor;
    public final ScopedProvided serverClockInterceptor;
    public final ScopedProvided headerInterceptor;
    public final ScopedProvided headerInterceptor2;
    public final ScopedProvided journeyTrackingImpl;
    public final ScopedProvided previewHistoricalDataProvider;
    public final ScopedProvided dispatcherBridge;
    public final ScopedProvided stationLookupCoordinator;
    public final ScopedProvided openIdConnectMigrationSupport;
    public final ScopedProvided customerCareProvider;
    public final ScopedProvided companionManager;
    public final ScopedProvided unauthorizedContext;
    public final ScopedProvided authStateHolder;
    public final ScopedProvided info;
    public final ScopedProvided beOutService;
    public final ScopedProvided user;
    public final ScopedProvided telemetryRepository;
    public final ScopedProvided coroutineScope;
    public final ScopedProvided deviceId;
    public final ScopedProvided requestBuilder;
    public final ScopedProvided trackerRegistrar;
    public final ScopedProvided parametersStorage;
    public final ScopedProvided positionMonitor;
    public final ScopedProvided tokenListenerRegistry;

    /**
     * The order of the statements is forced: Java rejects reading a blank final field by its
     * simple name before it is definitely assigned, so each line can only pass providers assigned
     * above it, and moving a line above a dependency stops compilation rather than passing null.
     * Locals such as retrofitProvider, userService and mainHandler are nodes that only other nodes
     * take; they are never stored or exposed.
     */
    public SdkComponent(SdkServiceModule module, DatabaseModule databaseModule, EmptyHolderA apiModule, CountContinuation countContinuation, PlaceholderMarker trackingModule, LocationModule locationModule) {
            this.module = module;
            // These two depend only on the module, so they come first; token storage, the token
            // loader, authorization, the STS authenticator, the session manager and the request
            // builder each take one or both of them further down.
            this.installationIdProvider = ScopedProvider.of(new TokenStorageModuleProvider(module));
            this.timeSourceProvider = ScopedProvider.of(new OidcTokenStorageProvider(module));
            this.sharedPreferencesProvider = ScopedProvider.of(new SharedPreferencesProvider(module));
            // The same wrapped sharedPreferencesProvider also reaches clockStorage,
            // localSettingsProvider and preferencesMigrationProvider, so all four read preferences
            // through one wrapper object.
            this.parametersStorageProvider = ScopedProvider.of(new ParametersStorageProvider(module, sharedPreferencesProvider));
            this.parametersProvider = new ZalririxSdkParametersProvider(module);
            this.environmentProvider = ScopedProvider.of(new JobCancellationHandlerProvider(module));
            this.parametrizedSessionProvider = ScopedProvider.of(new ParametrizedSessionProvider(module, parametersProvider));
            // STS calls get their own Retrofit builder from parameters and the parametrized
            // session only, with no authorization or server clock input; stsApiFactory is built on
            // it, and through that factory the token loader, the STS authenticator and
            // tokenRefresher, while stsSessionProvider takes the builder directly.
            this.stsRetrofitProvider = new StsRetrofitProvider(module, parametersProvider, parametrizedSessionProvider);
            this.stsApiFactory = ScopedProvider.of(new StsApiFactory(module, stsRetrofitProvider));
            this.tokenStorageProvider = ScopedProvider.of(new TokenStorageProvider(module, parametersProvider, installationIdProvider, timeSourceProvider));
            this.httpClientConfigProvider = ScopedProvider.of(new HttpClientConfigProvider(module, parametersProvider));
            this.coroutineScopeProvider = ScopedProvider.of(new CoroutineScopeProvider(module));
            this.serverClockContextProvider = ScopedProvider.of(new RefreshableTokenLoaderProvider(module, timeSourceProvider, stsApiFactory, parametersProvider, environmentProvider, coroutineScopeProvider));
            this.authorizationProvider = ScopedProvider.of(new AuthorizationProvider(module, parametersProvider, installationIdProvider, httpClientConfigProvider, serverClockContextProvider));
            this.contextProvider = new ContextProvider(module);
            this.httpClientProvider = ScopedProvider.of(new HttpClientProvider(module, httpClientConfigProvider));
            // retrofitProvider is the first of two Retrofit builders over the same parameters,
            // authorization, HTTP client and session. It can't take serverClockProvider: that node
            // is built from infoProviderFactory, which rests on authorizedServiceProvider, which
            // rests on this builder, so the dependency would loop. retrofitFactory, built once
            // serverClockProvider exists, adds the server clock.
            RetrofitProvider retrofitProvider = new RetrofitProvider(module, parametersProvider, authorizationProvider, httpClientProvider, parametrizedSessionProvider);
            // This node is built from apiModule rather than module; infoProviderFactory,
            // serviceCallProvider and tariffProvider take it.
            this.authorizedServiceProvider = ScopedProvider.of(new AuthorizedApiClientProvider(apiModule, contextProvider, parametersProvider, retrofitProvider));
            // A single dispatcher factory, shared by every consumer below
            // that takes journeyStepContinuation.
            this.journeyStepContinuation = new DispatcherProviderFactory();
            // dispatcherScopeProvider pairs the coroutine scope with the shared dispatcher
            // factory; seven nodes take it, from infoProviderFactory through
            // previewPaymentsProvider, userSessionProvider, serviceCallProvider,
            // ticketServiceProvider and the tracking facade to tariffProvider, and it is exposed
            // again as dispatcherBridge.
            this.dispatcherScopeProvider = ScopedProvider.of(new DispatcherBridgeProvider(module, coroutineScopeProvider, journeyStepContinuation));
            // infoProviderFactory is passed to more than twenty nodes, among them location,
            // tracking, tracker monitor, clock, telemetry and shutdown nodes, so a change to its
            // own inputs reaches far into the graph.
            this.infoProviderFactory = ScopedProvider.of(new InfoProviderFactory(module, authorizedServiceProvider, dispatcherScopeProvider));
            this.serverClockProvider = ScopedProvider.of(new ServerClockProvider(module, infoProviderFactory));
            // retrofitFactory stays unwrapped and is handed to seventeen providers below, for user
            // payments, community gateway, stations, tariffs, product data, passes, telemetry
            // upload, logout and others, so they all share this one RetrofitFactory object
            // carrying authorization, the server clock, the HTTP client and the session.
            this.retrofitFactory = new RetrofitFactory(module, parametersProvider, authorizationProvider, serverClockProvider, httpClientProvider, parametrizedSessionProvider);
            AuthorizedApiProvider userApi = new AuthorizedApiProvider(module, retrofitFactory);
            // userService is wrapped but kept local; only previewPaymentsProvider takes it.
            ScopedProvided userService = ScopedProvider.of(new UserPaymentsProvider(module, userApi));
            this.previewPaymentsProvider = ScopedProvider.of(new PreviewPaymentsProvider(module, userService, dispatcherScopeProvider));
            this.communityGatewayProvider = new CommunityGatewayProvider(module, retrofitFactory);
            // defaults wraps the existing Defaults.instance object rather than a provider built
            // here; location checking, location tracking, tracking service, position monitor
            // factory and SDK state nodes take it.
            this.defaults = ScopedProvider.of(Defaults.instance);
            this.locationPermissionCheckerProvider = ScopedProvider.of(new LocationPermissionCheckerProvider(locationModule, contextProvider));
            this.permissionCheckedContextProvider = ScopedProvider.of(new PermissionCheckedContextProvider(locationModule, locationPermissionCheckerProvider, contextProvider));
            // mainHandler and workManagerProvider are the only nodes built from countContinuation,
            // each together with contextProvider.
            ScopedProvided mainHandler = ScopedProvider.of(new MainHandlerProvider(countContinuation, contextProvider));
            this.locationStatusHandlerProvider = new LocationStatusHandlerProvider(locationModule, contextProvider, mainHandler);
            this.contextBoundProvider = new ContextBoundProvider(locationModule, contextProvider);
            this.locationCheckerProvider = ScopedProvider.of(new LocationCheckerProvider(locationModule, contextProvider, infoProviderFactory, defaults, locationPermissionCheckerProvider, permissionCheckedContextProvider, locationStatusHandlerProvider, contextBoundProvider));
            // locationTracker takes nearly the same inputs as locationCheckerProvider, with the
            // shared dispatcher factory in place of permissionCheckedContextProvider; both reach
            // the graph through positionProviderProvider, together with clockStorage, which is
            // built from trackingModule and left unwrapped.
            ScopedProvided locationTracker = ScopedProvider.of(new LocationTrackerProvider(locationModule, contextProvider, infoProviderFactory, defaults, locationPermissionCheckerProvider, locationStatusHandlerProvider, contextBoundProvider, journeyStepContinuation));
            ClockStorageProvider clockStorage = new ClockStorageProvider(trackingModule, infoProviderFactory, sharedPreferencesProvider, contextProvider);
            this.positionProviderProvider = ScopedProvider.of(new PositionProviderProvider(trackingModule, locationCheckerProvider, locationTracker, clockStorage));
            this.dependencyProvider = ScopedProvider.of(new DependencyProvider(trackingModule));
            this.stateMonitorInputProvider = ScopedProvider.of(new JourneyStateAwareFactory(trackingModule, parametersProvider, dependencyProvider));
            ScopedProvided sensorSource = ScopedProvider.of(new SensorSourceProvider(module));
            this.positionMonitorProvider = ScopedProvider.of(new PositionMonitorProvider(module, sensorSource, infoProviderFactory, coroutineScopeProvider));
            // The database comes in two layers: databaseSource wraps a DatabaseProvider from
            // databaseModule and the context, and databaseAccessProvider, left unwrapped, sits
            // over it; telemetry storage, the tracker SQLite adapter and the database repository
            // read through databaseAccessProvider, while databaseHandleProvider further down is a
            // separate node from the same module.
            ScopedProvided databaseSource = ScopedProvider.of(new DatabaseProvider(databaseModule, contextProvider));
            this.databaseAccessProvider = new AppDatabaseProvider(databaseModule, databaseSource);
            this.telemetryStoreProvider = ScopedProvider.of(new TelemetryStoreProvider(module, databaseAccessProvider));
            this.workManagerProvider = ScopedProvider.of(new WorkManagerProvider3(countContinuation, contextProvider));
            // workManagerProvider also feeds workQueue, workerFactoryProvider,
            // workCancellerProvider, workStatusProvider and shutdownWorkProvider; here
            // workScheduler over it joins the telemetry store to form telemetryStorageProvider,
            // exposed again as telemetryRepository.
            ScopedProvided workScheduler = ScopedProvider.of(new WorkSchedulerProvider(module, workManagerProvider));
            this.telemetryStorageProvider = ScopedProvider.of(new TelemetryStorageProvider(module, telemetryStoreProvider, workScheduler));
            this.journeyStateSyncProvider = ScopedProvider.of(new JourneyStateSyncProvider(module));
            this.sharedFlowProvider = ScopedProvider.of(new SharedFlowProvider(module));
            this.falseStateProvider = ScopedProvider.of(new FalseStateProvider(module));
            // compositeProvider joins journeyStateSyncProvider, sharedFlowProvider,
            // telemetryStorageProvider, falseStateProvider and the coroutine scope; tracking,
            // state monitor, location tracking, tracker history, the tracking facade, the state
            // bridge, resetHandler and SDK state all take it.
            this.compositeProvider = ScopedProvider.of(new CompositeProvider(module, journeyStateSyncProvider, sharedFlowProvider, coroutineScopeProvider, telemetryStorageProvider, falseStateProvider));
            // trackingServiceProvider gathers position, journey state inputs, position monitoring,
            // telemetry storage and the composite; positionMonitorFactory,
            // locationTrackingProvider, the tracker monitors and SDK state build on it, and it is
            // exposed again as positionMonitor.
            this.trackingServiceProvider = ScopedProvider.of(new TrackingServiceProvider(trackingModule, positionProviderProvider, infoProviderFactory, defaults, stateMonitorInputProvider, dependencyProvider, positionMonitorProvider, telemetryStorageProvider, coroutineScopeProvider, compositeProvider));
            this.positionMonitorFactory = ScopedProvider.of(new PositionMonitorFactory(module, trackingServiceProvider, defaults));
            this.apiServiceProvider = new StationHttpAdapterProvider(apiModule, retrofitFactory);
            this.trackingPolicyProvider = new WallClockFactory(module);
            this.stateMonitorProvider = ScopedProvider.of(new StateMonitorProvider(trackingModule, infoProviderFactory, coroutineScopeProvider, compositeProvider));
            this.bluetoothPermissionCheckerFactory = ScopedProvider.of(new BluetoothPermissionCheckerFactory(module, contextProvider));
            this.beaconSettingsProvider = ScopedProvider.of(new WarningManagerProvider(module));
            // beaconScannerFactory needs the two nodes built just above it;
            // beaconSettingsProvider, a WarningManagerProvider, is also read by
            // beaconMonitorProvider, the tracking facade and SDK state.
            this.beaconScannerFactory = ScopedProvider.of(new BluetoothMonitorFactory(module, contextProvider, coroutineScopeProvider, bluetoothPermissionCheckerFactory, beaconSettingsProvider));
            // locationTrackingProvider joins tracking, the station HTTP adapter, the
            // WallClockFactory held in trackingPolicyProvider, the state monitor and the beacon
            // scanner; it is exposed again as stationLookupCoordinator.
            this.locationTrackingProvider = ScopedProvider.of(new LocationTrackingProvider(module, trackingServiceProvider, apiServiceProvider, trackingPolicyProvider, stateMonitorProvider, beaconScannerFactory, coroutineScopeProvider, journeyStepContinuation, compositeProvider, stateMonitorInputProvider));
            // The check-in service is built as a plain factory and wrapped on the next line; only
            // the wrapped checkInService is passed on, and only to userSessionProvider.
            TrackingClientFactory checkInServiceFactory = new TrackingClientFactory(module, communityGatewayProvider, journeyStepContinuation, positionMonitorFactory, locationTrackingProvider);
            ScopedProvided checkInService = ScopedProvider.of(checkInServiceFactory);
            // userSessionProvider has to exist before stsAuthenticatorProvider, which takes it;
            // the authenticator in turn feeds sessionManagerProvider and stsSessionProvider, and
            // userSessionProvider is exposed again as user.
            this.userSessionProvider = ScopedProvider.of(new PreviewUserBridgeProvider(module, tokenStorageProvider, previewPaymentsProvider, checkInService, dispatcherScopeProvider));
            this.stsAuthenticatorProvider = ScopedProvider.of(new StsAuthenticatorProvider(module, parametersProvider, timeSourceProvider, environmentProvider, stsApiFactory, userSessionProvider));
            // localSettingsProvider, a DeviceIdStoreProvider over shared preferences, feeds
            // settingsRepositoryProvider and stsSessionProvider; settingsRepositoryProvider is
            // read by sessionStateProvider and exposed again as deviceId.
            this.localSettingsProvider = ScopedProvider.of(new DeviceIdStoreProvider(module, sharedPreferencesProvider));
            this.settingsRepositoryProvider = ScopedProvider.of(new DeviceIdProvider(module, localSettingsProvider));
            // tokenRefresher is a local node read only by sessionStateProvider.
            ScopedProvided tokenRefresher = ScopedProvider.of(new TokenServiceProvider(module, parametersProvider, timeSourceProvider, stsApiFactory, coroutineScopeProvider));
            this.sessionStateProvider = ScopedProvider.of(new OpenIdConnectClientProvider(module, settingsRepositoryProvider, tokenRefresher));
            this.sessionManagerProvider = ScopedProvider.of(new SessionAuthenticatorFactory(trackingModule, installationIdProvider, timeSourceProvider, stsAuthenticatorProvider, sessionStateProvider, coroutineScopeProvider, journeyStepContinuation));
            this.requestContextProvider = ScopedProvider.of(new ApiRequestBuilderFactory(module, contextProvider, parametersProvider, installationIdProvider, timeSourceProvider, serverClockContextProvider));
            this.serviceCallProvider = ScopedProvider.of(new ServiceCallProvider(module, authorizedServiceProvider, dispatcherScopeProvider));
            // Ticket data is built in layers: ticketApi and journeyApi over retrofitFactory form
            // ticketRepository, which with receiptApi and the dispatcher scope forms
            // ticketServiceProvider, exposed again as transitDataProvider.
            ZalririxTariffApiProvider ticketApi = new ZalririxTariffApiProvider(module, retrofitFactory);
            ProductDataApiProvider journeyApi = new ProductDataApiProvider(module, retrofitFactory);
            ScopedProvided ticketRepository = ScopedProvider.of(new PreviewTransitDataRepositoryProvider(module, ticketApi, journeyApi));
            AuthorizedServiceProvider receiptApi = new AuthorizedServiceProvider(module, retrofitFactory);
            this.ticketServiceProvider = ScopedProvider.of(new PreviewTransitDataProviderFactory(module, ticketRepository, receiptApi, dispatcherScopeProvider));
            this.trackerRegistryProvider = ScopedProvider.of(new ActivityRecognitionClientProvider(trackingModule, contextProvider, infoProviderFactory));
            ScopedProvided trackerArchive = ScopedProvider.of(new ContextBoundFactory(trackingModule, contextProvider));
            this.trackerHistoryProvider = ScopedProvider.of(new ConnectivityCheckerProvider(module, trackerArchive, infoProviderFactory, compositeProvider));
            this.journeyRecordProvider = ScopedProvider.of(new ContextClockProviderFactory(trackingModule, contextProvider, infoProviderFactory));
            this.checkoutProvider = ScopedProvider.of(new ClockInfoMonitorProvider(module, contextProvider, infoProviderFactory));
            this.validationProvider = ScopedProvider.of(new TrackingIdleEmitterProvider(module, infoProviderFactory));
            this.trackerCacheProvider = ScopedProvider.of(new ContextScopedFactory(trackingModule, contextProvider));
            // trackerCacheProvider feeds trackerStateProvider, which feeds trackerSyncProvider;
            // trackerCacheProvider is also read by trackerCleanup, and trackerStateProvider by the
            // tracking facade.
            this.trackerStateProvider = ScopedProvider.of(new ServerClockAndroidManagerProvider(module, infoProviderFactory, trackerCacheProvider));
            this.trackerSyncProvider = ScopedProvider.of(new ScreenAndIdleProviderFactory(module, contextProvider, coroutineScopeProvider, trackerStateProvider));
            ScopedProvided trackerEvents = ScopedProvider.of(new ContextClockProvider(module, contextProvider, infoProviderFactory));
            // The tracker monitors take nine provider inputs besides module, including
            // trackerEvents, which is built only for them; the result is wrapped as
            // trackerManagerProvider and read by the tracking facade and
            // trackerControllerProvider.
            TrackingMonitorsProvider trackerManager = new TrackingMonitorsProvider(module, trackerRegistryProvider, trackerHistoryProvider, trackingServiceProvider, journeyRecordProvider, stateMonitorProvider, checkoutProvider, validationProvider, trackerSyncProvider,
                    trackerEvents);
            this.trackerManagerProvider = ScopedProvider.of(trackerManager);
            this.notificationProvider = ScopedProvider.of(new TrackingTokenStoreProvider(module, contextProvider));
            this.notificationChannelProvider = ScopedProvider.of(new NotificationChannelProvider(module));
            // foregroundServiceProvider is built from apiModule and stays unwrapped;
            // foregroundStateProvider, the tracking facade and foregroundTelemetryProvider read
            // it.
            this.foregroundServiceProvider = new ActiveTrackerProvider(apiModule, retrofitFactory, notificationProvider, coroutineScopeProvider, notificationChannelProvider, telemetryStorageProvider);
            this.databaseCleanerProvider = new TrackerSqliteAdapterProvider(module, databaseAccessProvider);
            this.databaseMigrationProvider = new DatabaseRepositoryProvider(module, databaseAccessProvider);
            this.trackerLookupProvider = ScopedProvider.of(new HeartbeatSchedulerProvider(module, contextProvider, infoProviderFactory));
            ServerClockScopeFactory trackerStarter = new ServerClockScopeFactory(module, infoProviderFactory, trackerRegistryProvider, coroutineScopeProvider, journeyStepContinuation);
            this.trackerStarterProvider = ScopedProvider.of(trackerStarter);
            ScopedProvided workQueue = ScopedProvider.of(new LocationOutdatedTimerProvider(module, workManagerProvider));
            this.beaconMonitorProvider = ScopedProvider.of(new ScheduledWarningManagerProvider(module, beaconSettingsProvider, workQueue, coroutineScopeProvider, journeyStepContinuation));
            ScopedProvided motionData = ScopedProvider.of(new ServerClockContextProvider(module, infoProviderFactory, contextProvider));
            this.activityRecognitionProvider = ScopedProvider.of(new SensorDataSubmitterProvider(module, motionData, infoProviderFactory));
            this.foregroundStateProvider = ScopedProvider.of(new JourneyTrackerFactory(module, foregroundServiceProvider, stateMonitorProvider, coroutineScopeProvider));
            this.supportApiProvider = ScopedProvider.of(new CommunityHttpAdapterProvider(apiModule, retrofitFactory));
            this.databaseHandleProvider = ScopedProvider.of(new DatabaseHandleProvider(databaseModule, contextProvider));
            this.databaseMaintenanceProvider = ScopedProvider.of(new CheckInProcessorFactory(module, infoProviderFactory, databaseHandleProvider, databaseMigrationProvider));
            // The method reference binds journeyStepContinuation now but calls its get each time
            // the resulting function is called, so the event clock goes through the shared
            // dispatcher factory on every use rather than holding one value; the event log is then
            // built from it and the context.
            EventClockProvider eventClock = new EventClockProvider(journeyStepContinuation::get);
            this.eventLogProvider = ScopedProvider.of(new EventLogProvider(eventClock, contextProvider));
            this.preferencesMigrationProvider = ScopedProvider.of(new PreferencesStoreProvider(module, sharedPreferencesProvider, journeyStepContinuation));
            // lifecycleObserverProvider is taken by the tracking facade, lifecycleStateProvider,
            // logoutProvider and flushListenerProvider, so they share one wrapper object.
            this.lifecycleObserverProvider = ScopedProvider.of(new DropOldestChannelProvider(module));
            TimedAndroidManagerProvider trackerCleanup = new TimedAndroidManagerProvider(module, coroutineScopeProvider, trackerCacheProvider);
            // The motion data version repository is passed as a lambda cast to ScopedProvided, not
            // wrapped by ScopedProvider.of, so each get of it builds a new
            // MotionDataVersionRepositoryImpl; the lambda reads preferencesMigrationProvider at
            // that call, and its get result must be an SdkPreferencesStore for the cast to pass.
            this.trackingFacadeProvider = ScopedProvider.of(new TrackersManagerFactory(module, contextProvider, foregroundServiceProvider, databaseCleanerProvider, databaseMigrationProvider, trackerManagerProvider, trackerLookupProvider, trackerStarterProvider, beaconMonitorProvider, beaconSettingsProvider, activityRecognitionProvider, positionMonitorProvider, infoProviderFactory, trackerStateProvider,
                    foregroundStateProvider, supportApiProvider, databaseMaintenanceProvider, telemetryStorageProvider, beaconScannerFactory, stateMonitorProvider, eventLogProvider, (ScopedProvided) () -> new MotionDataVersionRepositoryImpl((SdkPreferencesStore) preferencesMigrationProvider.get()), compositeProvider, dispatcherScopeProvider, lifecycleObserverProvider, trackerCleanup));
            // trackerControllerProvider joins the tracking facade and the tracker monitors;
            // workerFactoryProvider and sdkStateProvider take it.
            this.trackerControllerProvider = ScopedProvider.of(new CombinedStateProvider(module, trackingFacadeProvider, infoProviderFactory, trackerManagerProvider));
            this.tariffProvider = new StateBridgeProvider(module, authorizedServiceProvider, dispatcherScopeProvider, compositeProvider);
            this.workerFactoryProvider = ScopedProvider.of(new WorkSchedulerFactory(module, stateMonitorProvider, trackerControllerProvider, workManagerProvider));
            this.workCancellerProvider = ScopedProvider.of(new SyncWorkProvider(module, workManagerProvider));
            // sdkStateProvider takes 28 nodes and no module argument; among them is
            // workCancellerProvider, which getTrackingIdleTicker also reads. It is exposed again
            // as journeyTrackingImpl and feeds resetHandler and sdkShutdownProvider.
            this.sdkStateProvider = ScopedProvider.of(new JourneyTrackingFactory(trackerControllerProvider, locationTrackingProvider, trackingServiceProvider, trackerHistoryProvider, stateMonitorProvider, tariffProvider, infoProviderFactory, journeyRecordProvider, checkoutProvider, validationProvider, locationPermissionCheckerProvider, defaults, beaconSettingsProvider, foregroundStateProvider, trackingFacadeProvider, workerFactoryProvider, coroutineScopeProvider,
                    workCancellerProvider, sessionStateProvider, telemetryStorageProvider, journeyStepContinuation, compositeProvider, journeyStateSyncProvider, sharedFlowProvider, falseStateProvider, notificationChannelProvider, dependencyProvider, stateMonitorInputProvider));
            AuthorizedServiceHolderProvider previewApi = new AuthorizedServiceHolderProvider(module, retrofitFactory);
            ApiProvider journeyDetailsApi = new ApiProvider(module, retrofitFactory);
            this.journeyPreviewProvider = ScopedProvider.of(new OutOfCommunityDetectorFactory(module, previewApi, journeyDetailsApi));
            this.lifecycleStateProvider = ScopedProvider.of(new FlowStateProvider(module, lifecycleObserverProvider));
            this.workStatusProvider = ScopedProvider.of(new WorkManagerProvider(module, workManagerProvider));
            ScopedProvided telemetryApi = ScopedProvider.of(new TelemetryUploaderProvider(module, retrofitFactory));
            // Telemetry upload is layered: telemetryApi over retrofitFactory and
            // telemetryStoreProvider form telemetryUploaderProvider, which
            // telemetryServiceProvider takes together with info and notifications.
            this.telemetryUploaderProvider = ScopedProvider.of(new TelemetryFlusherProvider(module, telemetryStoreProvider, telemetryApi));
            this.telemetryServiceProvider = new ServerClockClientProvider(module, retrofitFactory, infoProviderFactory, notificationProvider, telemetryUploaderProvider);
            // telemetryServiceProvider is an unwrapped ServerClockClientProvider, cast to
            // ScopedProvided for this constructor; resetHandler is read only by dataResetProvider,
            // which marker5Provider later wraps.
            ScopedProvided resetHandler = ScopedProvider.of(new EventsBatchFlusherProvider(module, databaseMigrationProvider, (ScopedProvided) telemetryServiceProvider, sdkStateProvider, compositeProvider));
            this.dataResetProvider = ScopedProvider.of(new EventsBatchProvider(module, databaseMigrationProvider, resetHandler));
            // sdkShutdownProvider, shutdownWorkProvider and logoutProvider are built in dependency
            // order: the first over the facade and SDK state, the second over work manager and the
            // first, the third over both and exposed again as beOutService. getAppEventLogger
            // reads the first, and internalWorkerTickerProvider reuses the second.
            this.sdkShutdownProvider = ScopedProvider.of(new JourneyTrackingProvider(module, trackingFacadeProvider, sdkStateProvider, infoProviderFactory));
            this.shutdownWorkProvider = ScopedProvider.of(new TimerServiceProvider(module, workManagerProvider, sdkShutdownProvider));
            this.logoutProvider = ScopedProvider.of(new TrackingServiceFactory(module, retrofitFactory, sdkShutdownProvider, shutdownWorkProvider, lifecycleObserverProvider, coroutineScopeProvider, journeyStepContinuation));
            this.foregroundTelemetryProvider = ScopedProvider.of(new TrackerAdapterFactory(module, foregroundServiceProvider, telemetryServiceProvider, foregroundStateProvider, coroutineScopeProvider));
            // stsSessionProvider takes the STS builder itself, not stsApiFactory, plus the
            // authenticator and the device id store; it is exposed again as
            // openIdConnectMigrationSupport.
            this.stsSessionProvider = ScopedProvider.of(new SdkComponentFactory(module, parametersProvider, installationIdProvider, timeSourceProvider, localSettingsProvider, stsRetrofitProvider, stsAuthenticatorProvider, coroutineScopeProvider));
            StationApiProvider feedbackApi = new StationApiProvider(module, retrofitFactory);
            this.feedbackProvider = ScopedProvider.of(new HttpAdapterProvider(module, feedbackApi));
            this.passApiProvider = new PassApiProvider(module, retrofitFactory);
            ApiServiceProvider passCatalogApi = new ApiServiceProvider(module, retrofitFactory);
            ScopedProvided passCatalog = ScopedProvider.of(new AdapterProviderFactory(module, passCatalogApi));
            // CompanionPassRepositoryProvider and its CompanionApiProvider are built inline, and
            // ScopedProvider.of wraps a method reference to that provider's get rather than the
            // provider object; passServiceProvider is exposed again as companionManager.
            this.passServiceProvider = ScopedProvider.of(new CompanionPassRepositoryProvider(module, new CompanionApiProvider(module, retrofitFactory), passCatalog)::get);
            // Each alias holds the very same wrapped object as its target, not a second wrapper,
            // so interceptor and authorizationProvider, for example, give consumers whatever that
            // one wrapper gives; these lines must stay after their targets are assigned.
            this.transitDataProvider = ticketServiceProvider;
            this.interceptor = authorizationProvider;
            this.serverClockInterceptor = serverClockProvider;
            this.headerInterceptor = httpClientProvider;
            this.headerInterceptor2 = parametrizedSessionProvider;
            this.journeyTrackingImpl = sdkStateProvider;
            this.previewHistoricalDataProvider = journeyPreviewProvider;
            this.dispatcherBridge = dispatcherScopeProvider;
            this.stationLookupCoordinator = locationTrackingProvider;
            this.openIdConnectMigrationSupport = stsSessionProvider;
            this.customerCareProvider = feedbackProvider;
            this.companionManager = passServiceProvider;
            this.unauthorizedContext = sessionStateProvider;
            this.authStateHolder = sessionManagerProvider;
            this.info = serviceCallProvider;
            this.beOutService = logoutProvider;
            this.user = userSessionProvider;
            this.telemetryRepository = telemetryStorageProvider;
            this.coroutineScope = coroutineScopeProvider;
            this.deviceId = settingsRepositoryProvider;
            this.requestBuilder = requestContextProvider;
            this.trackerRegistrar = foregroundTelemetryProvider;
            this.parametersStorage = parametersStorageProvider;
            this.positionMonitor = trackingServiceProvider;
            this.tokenListenerRegistry = tokenStorageProvider;
            // The flush listener, event flusher and work facade that FlushingWorker uses, and
            // the ticker of TickerWorker's TIMER_WORK_TAG work: the be-out timer.
            this.flushListenerProvider = ScopedProvider.of(new FlushListenerProvider(lifecycleObserverProvider));
            // marker5Provider is a new wrapper over dataResetProvider, as flushListenerProvider
            // above is a new one over lifecycleObserverProvider.
            this.marker5Provider = ScopedProvider.of(new Marker5Provider(dataResetProvider));
            // Assigning a raw ScopedProvided to a typed field is an unchecked conversion: the
            // compiler does not check that workStatusProvider yields a LifecycleMarker or that
            // shutdownWorkProvider yields a WorkerTickerImpl, and a mismatch would only show as
            // ClassCastException where the result is taken as that type, such as in
            // getInternalWorkerTicker.
            this.lifecycleMarkerProvider = workStatusProvider;
            this.internalWorkerTickerProvider = shutdownWorkProvider;
        }

    /**
     * The tickers and the diagnostics logger that TickerWorker reads, from their providers.
     */
    public final WorkerTickerImpl getInternalWorkerTicker() {
        // No cast is written, but because the field is typed the result is cast to
        // WorkerTickerImpl here, from the TimerServiceProvider node behind shutdownWorkProvider.
        return internalWorkerTickerProvider.get();
    }

    public final WorkerTickerImpl getTrackingIdleTicker() {
        // Reads workCancellerProvider, the SyncWorkProvider node, and casts its result to
        // WorkerTickerImpl, so any other type throws ClassCastException here.
        return (WorkerTickerImpl) workCancellerProvider.get();
    }

    public final AnalyticsTracker getAppEventLogger() {
        // Reads sdkShutdownProvider, the JourneyTrackingProvider node, and casts its result to
        // AnalyticsTracker.
        return (AnalyticsTracker) sdkShutdownProvider.get();
    }
}
