/*
 * Builds an SdkTrackerImpl each time get is called. It resolves the registrar, server clock and
 * monitor registry from three scoped providers and passes them to
 * SdkServiceModule.createTrackerState.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class CombinedStateProvider implements ScopedProvided {
    public final SdkServiceModule owner;
    public final ScopedProvided registrarRef;
    public final ScopedProvided serverClockRef;
    public final ScopedProvided trackerIdRef;

    public CombinedStateProvider(SdkServiceModule sdkServiceModule, ScopedProvided registrarProvider, ScopedProvided serverClockProvider, ScopedProvided trackerIdProvider) {
        this.owner = sdkServiceModule;
        this.registrarRef = registrarProvider;
        this.serverClockRef = serverClockProvider;
        this.trackerIdRef = trackerIdProvider;
    }

    @Override
    public final Object get() {
        TrackersManager trackerRegistry = (TrackersManager) this.registrarRef.get();
        ServerClock serverClockSource = (ServerClock) this.serverClockRef.get();
        // The three provider values are cast to TrackersManager, ServerClock and MonitorRegistry,
        // and a value of another type fails here with ClassCastException.
        SdkTrackerImpl createTrackerState = SdkServiceModule.createTrackerState(trackerRegistry, serverClockSource, (MonitorRegistry) this.trackerIdRef.get());
        // Throws NullPointerException at once if the factory returns null, so get never hands out
        // null.
        java.util.Objects.requireNonNull(createTrackerState);
        return createTrackerState;
    }
}
