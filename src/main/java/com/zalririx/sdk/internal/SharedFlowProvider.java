package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

/**
 * Each get creates a new MutableSharedFlow, and nothing here caches the result.
 */
public final class SharedFlowProvider implements ScopedProvided {
    public final SdkServiceModule container;

    public SharedFlowProvider(SdkServiceModule container) {
        this.container = container;
    }

    @Override
    public final Object get() {
        return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }
}
