package com.zalririx.sdk.internal;

/**
 * Assembles tracker state from three other providers each time get is called.
 */
public final class CombinedStateProvider implements ga.b_2 {
    public final SdkServiceModule owner;
    public final ga.b_2 registrarRef;
    public final ga.b_2 serverClockRef;
    public final ga.b_2 trackerIdRef;

    public CombinedStateProvider(SdkServiceModule sdkServiceModule, ga.b_2 registrarProvider, ga.b_2 serverClockProvider, ga.b_2 trackerIdProvider) {
        this.owner = sdkServiceModule;
        this.registrarRef = registrarProvider;
        this.serverClockRef = serverClockProvider;
        this.trackerIdRef = trackerIdProvider;
    }

    /**
     * Reads registrar, server clock and tracker id in that order. Each cast throws if its provider
     * yields another type.
     */
    @Override
    public final Object get() {
        TrackerRegistry trackerRegistry = (TrackerRegistry) this.registrarRef.get();
        ServerClockSource serverClockSource = (ServerClockSource) this.serverClockRef.get();
        Tracker2 createTrackerState = SdkServiceModule.createTrackerState(trackerRegistry, serverClockSource, (TrackerIdProvider) this.trackerIdRef.get());
        com.ralderel.sdk.core.internal.utils.s.n(createTrackerState);
        return createTrackerState;
    }
}
