package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

/**
 * Each get returns a new logging.RequestStateHolder built with false; the getClass call first
 * throws if the module is null.
 */
public final class FalseStateProvider implements ScopedProvided {
    public final SdkServiceModule module;

    public FalseStateProvider(SdkServiceModule sdkServiceModule) {
        this.module = sdkServiceModule;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new logging.RequestStateHolder(false);
    }
}
