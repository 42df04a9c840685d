/*
 * A ScopedProvided whose get creates a new JobCancellationHandler on every call.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class JobCancellationHandlerProvider implements ScopedProvided {
    public final SdkServiceModule this$0;

    public JobCancellationHandlerProvider(SdkServiceModule appModule) {
        this.this$0 = appModule;
    }

    @Override
    public final Object get() {
        // getClass() just dereferences the module, so a null module throws before anything is
        // built.
        this.this$0.getClass();
        return new JobCancellationHandler();
    }
}
