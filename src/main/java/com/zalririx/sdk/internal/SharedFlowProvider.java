package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
import kotlinx.coroutines.flow.q_2;

/**
 * Each get calls q_2.b again, and nothing here caches the result.
 */
public final class SharedFlowProvider implements ScopedProvided {
    public final SdkServiceModule container;

    public SharedFlowProvider(SdkServiceModule container) {
        this.container = container;
    }

    @Override
    public final Object get() {
        return q_2.b(0, 0, null, 7);
    }
}
