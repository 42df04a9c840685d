package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.utils.LocationPermissionChecker;

/**
 * Builds a JourneyTrackingImpl from twenty-eight providers. Holding providers rather than
 * instances defers all construction until get() is called.
 */
public final class JourneyTrackingFactory implements ga.b_2 {
    public final ga.b_2 trackerProvider;
    public final ga.b_2 emptyMarkerBProvider;
    public final ga.b_2 positionMonitorProvider;
    public final ga.b_2 connectivityMonitorProvider;
    public final ga.b_2 lifeCycleMonitorProvider;
    public final StateBridgeProvider compatibilityCheckerProvider;
    public final ga.b_2 serverClockProvider;
    public final ga.b_2 powerMonitorProvider;
    public final ga.b_2 cicoSuspendContinuationProvider;
    public final ga.b_2 valueCallbackProvider;
    public final ga.b_2 locationPermissionCheckerProvider;
    public final ga.b_2 locationProviderDetectorProvider;
    public final ga.b_2 warningManagerProvider;
    public final ga.b_2 trackerActiveMonitorProvider;
    public final ga.b_2 trackersManagerProvider;
    public final ga.b_2 marker7Provider;
    public final ga.b_2 scopeProvider;
    public final ga.b_2 eventMarker2Provider;
    public final ga.b_2 unauthorizedContextProvider;
    public final ga.b_2 emptyMarkerCProvider;
    public final DispatcherProviderFactory dispatcherProviderFactory;
    public final ga.b_2 functionProvider;
    public final ga.b_2 stateFlowProvider;
    public final ga.b_2 sharedFlowProvider;
    public final ga.b_2 requestStateHolderProvider;
    public final ga.b_2 eventMarkerProvider;
    public final ga.b_2 journeyStateHolderProvider;
    public final ga.b_2 stationLookupSwitchProvider;

    /**
     * Providers are stored without being called, so building the factory creates none of its
     * dependencies. Only compatibilityCheckerProvider and dispatcherProviderFactory are concretely
     * typed; every other slot accepts any ga.b_2.
     */
    public JourneyTrackingFactory(ga.b_2 trackerProvider, ga.b_2 emptyMarkerBProvider, ga.b_2 positionMonitorProvider, ga.b_2 connectivityMonitorProvider, ga.b_2 lifeCycleMonitorProvider, StateBridgeProvider compatibilityCheckerProvider, ga.b_2 serverClockProvider, ga.b_2 powerMonitorProvider, ga.b_2 cicoSuspendContinuationProvider, ga.b_2 valueCallbackProvider, ga.b_2 locationPermissionCheckerProvider, ga.b_2 locationProviderDetectorProvider, ga.b_2 warningManagerProvider, ga.b_2 trackerActiveMonitorProvider, ga.b_2 trackersManagerProvider, ga.b_2 marker7Provider, ga.b_2 scopeProvider, ga.b_2 eventMarker2Provider, ga.b_2 unauthorizedContextProvider, ga.b_2 emptyMarkerCProvider, DispatcherProviderFactory dispatcherProviderFactory, ga.b_2 functionProvider, ga.b_2 stateFlowProvider, ga.b_2 sharedFlowProvider, ga.b_2 requestStateHolderProvider, ga.b_2 eventMarkerProvider, ga.b_2 journeyStateHolderProvider, ga.b_2 stationLookupSwitchProvider) {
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
        // Every call asks each provider once and returns a new JourneyTrackingImpl. Two calls
        // therefore give two journeys, sharing only what the providers themselves share. Each
        // result is cast to its parameter type, so a provider that returns the wrong type fails
        // here with ClassCastException. Arguments are positional, so swapping two providers whose
        // results cast alike would still compile but wire the wrong object.
        return new JourneyTrackingImpl((Tracker2) trackerProvider.get(), (EmptyMarkerB) emptyMarkerBProvider.get(), (PositionMonitor) positionMonitorProvider.get(), (ConnectivityMonitor) connectivityMonitorProvider.get(), (MarkedStateHandler) lifeCycleMonitorProvider.get(), (CompatibilityChecker) compatibilityCheckerProvider.get(), (ServerClock) serverClockProvider.get(), (PowerSource) powerMonitorProvider.get(), (CicoSuspendContinuation) cicoSuspendContinuationProvider.get(), (ValueCallback) valueCallbackProvider.get(), (LocationPermissionChecker) locationPermissionCheckerProvider.get(), (LocationProviderDetector) locationProviderDetectorProvider.get(), (WarningManager) warningManagerProvider.get(), (TrackerActiveMonitor) trackerActiveMonitorProvider.get(), (TrackersManager) trackersManagerProvider.get(), (Marker7) marker7Provider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), (EventMarker2) eventMarker2Provider.get(), (UnauthorizedContext) unauthorizedContextProvider.get(), (EmptyMarkerC) emptyMarkerCProvider.get(), (DispatcherProvider) dispatcherProviderFactory.get(), (kotlin.jvm.functions.Function1) functionProvider.get(), (kotlinx.coroutines.flow.s1_2) stateFlowProvider.get(), (kotlinx.coroutines.flow.r1_2) sharedFlowProvider.get(), (f4.a_2) requestStateHolderProvider.get(), (EventMarker) eventMarkerProvider.get(), (JourneyStateHolder) journeyStateHolderProvider.get(), (StationLookupSwitch) stationLookupSwitchProvider.get());
    }
}
