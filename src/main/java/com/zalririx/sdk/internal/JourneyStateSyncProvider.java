/*
 * Scoped provider that creates a fresh MutableStateFlow, starting at JourneyStateWithTracker.Sync,
 * on each get call.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker;
import kotlinx.coroutines.flow.StateFlowKt;

public final class JourneyStateSyncProvider implements ScopedProvided {
    public final SdkServiceModule owner;

    public JourneyStateSyncProvider(SdkServiceModule sdkServiceModule) {
        owner = sdkServiceModule;
    }

    @Override
    public final Object get() {
        SdkServiceModule module = owner;

        // Null check on the module: a null owner throws NullPointerException before the flow is
        // made.
        module.getClass();

        Object mutableStateFlow = StateFlowKt.MutableStateFlow(JourneyStateWithTracker.Sync.INSTANCE);

        Object obj = mutableStateFlow;

        return obj;
    }
}
