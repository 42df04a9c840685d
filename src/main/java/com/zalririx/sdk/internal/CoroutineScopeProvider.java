/*
 * Each get builds a new scope with a parentless SupervisorJob, so one child's failure does not
 * cancel its siblings; work runs on Dispatchers.Default.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class CoroutineScopeProvider implements ScopedProvided {
    public final SdkServiceModule module;

    public CoroutineScopeProvider(SdkServiceModule sdkServiceModule) {
        this.module = sdkServiceModule;
    }

    @Override
    public final Object get() {
        // Fails with NullPointerException when the module is null.
        this.module.getClass();
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob((kotlinx.coroutines.Job) null).plus(kotlinx.coroutines.Dispatchers.getDefault()));
    }
}
