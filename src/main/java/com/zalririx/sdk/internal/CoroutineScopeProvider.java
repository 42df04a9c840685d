package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class CoroutineScopeProvider implements ScopedProvided {
    public final SdkServiceModule module;

    public CoroutineScopeProvider(SdkServiceModule sdkServiceModule) {
        this.module = sdkServiceModule;
    }

    /**
     * Builds a new value on every get; callers that need one shared value must keep it.
     */
    @Override
    public final Object get() {
        this.module.getClass();
        return kotlinx.coroutines.a0_2.c(qc.v_2.i(kotlinx.coroutines.a0_2.e(), kotlinx.coroutines.l0_2.b));
    }
}
