/*
 * Scoped provider that fetches a WorkManager from another provider, passes it to
 * SdkServiceModule.createTrackingIdleTimer and returns the result.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
import java.util.Objects;

public final class SyncWorkProvider implements ScopedProvided {
    public final SdkServiceModule owner;
    public final ScopedProvided workManagerProvider;

    public SyncWorkProvider(SdkServiceModule sdkServiceModule, ScopedProvided provider) {
        owner = sdkServiceModule;
        workManagerProvider = provider;
    }

    @Override
    public final Object get() {
        SdkServiceModule module = owner;
        Object provided = workManagerProvider.get();
        androidx.work.WorkManager workManager = (androidx.work.WorkManager) provided;
        // Null check on the module, made after the WorkManager is fetched.
        module.getClass();
        Object timer = SdkServiceModule.createTrackingIdleTimer(workManager);
        // A null timer throws NullPointerException with this message instead of being returned.
        Objects.requireNonNull(timer, "Cannot return null from a non-@Nullable @Provides method");
        Object result = timer;
        return result;
    }
}
