/*
 * Provides the Function1 produced by SdkServiceModule.wrapFlushResults from the MutableSharedFlow
 * that the wrapped provider yields, resolving both again on each get.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

import kotlin.jvm.functions.Function1;

public final class FlowStateProvider implements ScopedProvided {
    public final SdkServiceModule owner;
    public final ScopedProvided stateRef;

    public FlowStateProvider(SdkServiceModule sdkServiceModule, ScopedProvided provider) {
        this.owner = sdkServiceModule;
        this.stateRef = provider;
    }

    @Override
    public final Object get() {
        Function1 wrapFlushResults = SdkServiceModule.wrapFlushResults((kotlinx.coroutines.flow.MutableSharedFlow) this.stateRef.get());
        // Throws NullPointerException at once if wrapFlushResults returns null.
        java.util.Objects.requireNonNull(wrapFlushResults);
        return wrapFlushResults;
    }
}
