package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.utils.LocationPermissionChecker;

public final class JourneyTrackingFactory implements ScopedProvided {
    /**
     * Supplies the SdkTrackerImpl argument; any other tracker type fails its cast in get.
     */
    public final ScopedProvided trackerProvider;
    /**
     * Despite its name, this slot supplies the StationLookupCoordinator argument.
     */
    public final ScopedProvided emptyMarkerBProvider;
    public final ScopedProvided positionMonitorProvider;
    public final ScopedProvided connectivityMonitorProvider;
    /**
     * Its value is cast to MarkedStateHandler in get.
     */
    public final ScopedProvided lifeCycleMonitorProvider;
    /**
     * Its get result is cast to CompatibilityStateHolder, so this StateBridgeProvider must return
     * one.
     */
    public final StateBridgeProvider compatibilityCheckerProvider;
    public final ScopedProvided serverClockProvider;
    public final ScopedProvided powerMonitorProvider;
    public final ScopedProvided cicoSuspendContinuationProvider;
    /**
     * Supplies the TrackingIdleListenerRegistry argument.
     */
    public final ScopedProvided valueCallbackProvider;
    public final ScopedProvided locationPermissionCheckerProvider;
    /**
     * Supplies the LocationVerifier argument.
     */
    public final ScopedProvided locationProviderDetectorProvider;
    public final ScopedProvided warningManagerProvider;
    public final ScopedProvided trackerActiveMonitorProvider;
    public final ScopedProvided trackersManagerProvider;
    public final ScopedProvided marker7Provider;
    /**
     * Its value is cast to CoroutineScope, the scope handed to the built object.
     */
    public final ScopedProvided scopeProvider;
    public final ScopedProvided eventMarker2Provider;
    public final ScopedProvided unauthorizedContextProvider;
    /**
     * Supplies the TelemetryRepository argument.
     */
    public final ScopedProvided emptyMarkerCProvider;
    /**
     * Its get result is cast to DispatcherProvider.
     */
    public final DispatcherProviderFactory dispatcherProviderFactory;
    /**
     * The Function1, MutableStateFlow and MutableSharedFlow casts in get are raw, so a function or
     * flow with the wrong element types passes its cast and fails only where a value is used.
     */
    public final ScopedProvided functionProvider;
    public final ScopedProvided stateFlowProvider;
    public final ScopedProvided sharedFlowProvider;
    public final ScopedProvided requestStateHolderProvider;
    public final ScopedProvided eventMarkerProvider;
    public final ScopedProvided journeyStateHolderProvider;
    public final ScopedProvided stationLookupSwitchProvider;

    /**
     * Providers are stored without being called, so building the factory creates none of its
     * dependencies. Only compatibilityCheckerProvider and dispatcherProviderFactory are concretely
     * typed; every other slot accepts any ScopedProvided.
     */
    public JourneyTrackingFactory(ScopedProvided trackerProvider, ScopedProvided emptyMarkerBProvider, ScopedProvided positionMonitorProvider, ScopedProvided connectivityMonitorProvider, ScopedProvided lifeCycleMonitorProvider, StateBridgeProvider compatibilityCheckerProvider, ScopedProvided serverClockProvider, ScopedProvided powerMonitorProvider, ScopedProvided cicoSuspendContinuationProvider, ScopedProvided valueCallbackProvider, ScopedProvided locationPermissionCheckerProvider, ScopedProvided locationProviderDetectorProvider, ScopedProvided warningManagerProvider, ScopedProvided trackerActiveMonitorProvider, ScopedProvided trackersManagerProvider, ScopedProvided marker7Provider, ScopedProvided scopeProvider, ScopedProvided eventMarker2Provider, ScopedProvided unauthorizedContextProvider, ScopedProvided emptyMarkerCProvider, DispatcherProviderFactory dispatcherProviderFactory, ScopedProvided functionProvider, ScopedProvided stateFlowProvider, ScopedProvided sharedFlowProvider, ScopedProvided requestStateHolderProvider, ScopedProvided eventMarkerProvider, ScopedProvided journeyStateHolderProvider, ScopedProvided stationLookupSwitchProvider) {
        // Fields are assigned in parameter order with no checks, so a null provider is stored and
        // only fails when get calls it.
        this.trackerProvider = trackerProvider;
        this.emptyMarkerBProvider = emptyMarkerBProvider;
        this.positionMonitorProvider = positionMonitorProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.lifeCycleMonitorProvider = lifeCycleMonitorProvider;
        this.compatibilityCheckerProvider = compatibilityCheckerProvider;
        this.serverClockProvider = serverClockProvider;
        this.powerMonitorProvider = powerMonitorProvider;
        this.cicoSuspendContinuationProvider = cicoSuspendContinuationProvider;
        this.valueCallbackProvider = valueCallbackProvider;
        this.locationPermissionCheckerProvider = locationPermissionCheckerProvider;
        this.locationProviderDetectorProvider = locationProviderDetectorProvider;
        this.warningManagerProvider = warningManagerProvider;
        this.trackerActiveMonitorProvider = trackerActiveMonitorProvider;
        this.trackersManagerProvider = trackersManagerProvider;
        this.marker7Provider = marker7Provider;
        this.scopeProvider = scopeProvider;
        this.eventMarker2Provider = eventMarker2Provider;
        this.unauthorizedContextProvider = unauthorizedContextProvider;
        this.emptyMarkerCProvider = emptyMarkerCProvider;
        this.dispatcherProviderFactory = dispatcherProviderFactory;
        this.functionProvider = functionProvider;
        this.stateFlowProvider = stateFlowProvider;
        this.sharedFlowProvider = sharedFlowProvider;
        this.requestStateHolderProvider = requestStateHolderProvider;
        this.eventMarkerProvider = eventMarkerProvider;
        this.journeyStateHolderProvider = journeyStateHolderProvider;
        this.stationLookupSwitchProvider = stationLookupSwitchProvider;
    }

    @Override
    public final Object get() {
        // Providers are called left to right in argument order, so if one throws, those after it
        // are never asked. A value of the wrong type throws ClassCastException here, while null
        // passes its cast and reaches the JourneyTrackingImpl constructor unchecked. Adding or
        // reordering a dependency needs a matching field, constructor parameter and position in
        // this call.
        return new JourneyTrackingImpl((SdkTrackerImpl) trackerProvider.get(), (StationLookupCoordinator) emptyMarkerBProvider.get(), (PositionMonitor) positionMonitorProvider.get(), (ConnectivityMonitor) connectivityMonitorProvider.get(), (MarkedStateHandler) lifeCycleMonitorProvider.get(), (CompatibilityStateHolder) compatibilityCheckerProvider.get(), (ServerClock) serverClockProvider.get(), (PowerMonitor) powerMonitorProvider.get(), (CicoSuspendContinuation) cicoSuspendContinuationProvider.get(), (TrackingIdleListenerRegistry) valueCallbackProvider.get(), (LocationPermissionChecker) locationPermissionCheckerProvider.get(), (LocationVerifier) locationProviderDetectorProvider.get(), (WarningManager) warningManagerProvider.get(), (TrackerActiveMonitor) trackerActiveMonitorProvider.get(), (TrackersManager) trackersManagerProvider.get(), (Marker7) marker7Provider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), (EventMarker2) eventMarker2Provider.get(), (UnauthorizedContext) unauthorizedContextProvider.get(), (TelemetryRepository) emptyMarkerCProvider.get(), (DispatcherProvider) dispatcherProviderFactory.get(), (kotlin.jvm.functions.Function1) functionProvider.get(), (kotlinx.coroutines.flow.MutableStateFlow) stateFlowProvider.get(), (kotlinx.coroutines.flow.MutableSharedFlow) sharedFlowProvider.get(), (logging.RequestStateHolder) requestStateHolderProvider.get(), (EventMarker) eventMarkerProvider.get(), (JourneyStateHolder) journeyStateHolderProvider.get(), (StationLookupSwitch) stationLookupSwitchProvider.get());
    }
}
