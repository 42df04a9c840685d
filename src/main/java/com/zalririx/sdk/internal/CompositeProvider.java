/*
 * Builds a journey state flow through SdkServiceModule.createJourneyStateFlow, pulling one value
 * from each of five providers on every get. Nothing is cached here, so each get repeats all five
 * provider calls and the factory call.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
import logging.RequestStateHolder;
import java.util.Objects;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CompositeProvider implements ScopedProvided {
    public final SdkServiceModule container;
    public final ScopedProvided configProvider;
    public final ScopedProvided flowProvider;
    public final ScopedProvided scopeProvider;
    public final ScopedProvided settingsProvider;
    public final ScopedProvided stateFlowProvider;

    /**
     * Constructor order maps to fields: state flow, shared flow, scope, config, then settings
     * provider.
     */
    public CompositeProvider(SdkServiceModule container, ScopedProvided scopedProvided, ScopedProvided scopedProvided2, ScopedProvided scopedProvided3, ScopedProvided scopedProvided4, ScopedProvided scopedProvided5) {
        this.container = container;
        this.stateFlowProvider = scopedProvided;
        this.flowProvider = scopedProvided2;
        this.scopeProvider = scopedProvided3;
        this.configProvider = scopedProvided4;
        this.settingsProvider = scopedProvided5;
    }

    @Override
    public final Object get() {
        // Arguments are read left to right; a provider that yields the wrong type fails here with
        // ClassCastException.
        Object journeyStateFlow = SdkServiceModule.createJourneyStateFlow((MutableStateFlow) this.stateFlowProvider.get(), (MutableSharedFlow) this.flowProvider.get(), (CoroutineScope) this.scopeProvider.get(), (TelemetryRepository) this.configProvider.get(), (RequestStateHolder) this.settingsProvider.get());
        // The built journey state flow is handed to Objects.requireNonNull before it is returned.
        Objects.requireNonNull(journeyStateFlow);
        return journeyStateFlow;
    }
}
