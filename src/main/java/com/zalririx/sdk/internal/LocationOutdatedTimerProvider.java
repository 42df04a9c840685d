/*
 * Builds a location-outdated timer on each get: it pulls a WorkManager from the supplier and
 * passes it to SdkServiceModule.createLocationOutdatedTimer.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
import androidx.work.WorkManager;

public final class LocationOutdatedTimerProvider implements ScopedProvided {
    public final SdkServiceModule workManagerModule;
    public final ScopedProvided workManagerSupplier;

    public LocationOutdatedTimerProvider(SdkServiceModule sdkServiceModule, ScopedProvided provided) {
        this.workManagerModule = sdkServiceModule;
        this.workManagerSupplier = provided;
    }

    @Override
    public final Object get() {
        SdkServiceModule sdkServiceModule = this.workManagerModule;
        // The supplier is queried fresh on every get call.
        Object workManager = this.workManagerSupplier.get();
        // Throws NullPointerException if the module is null.
        sdkServiceModule.getClass();
        // The supplied object is cast to WorkManager; any other type fails here with ClassCastException.
        WorkerTickerImpl timer = SdkServiceModule.createLocationOutdatedTimer((WorkManager) workManager);
        // A null timer fails here rather than reaching callers.
        java.util.Objects.requireNonNull(timer);
        return timer;
    }
}
