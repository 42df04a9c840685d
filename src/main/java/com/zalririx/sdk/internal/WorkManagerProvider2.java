package com.zalririx.sdk.internal;

import androidx.work.q0;

/**
 * Provider for LocationOutdatedTimer; each get resolves the supplier again and calls the factory,
 * nothing is cached.
 */
public final class WorkManagerProvider2 implements ga.b_2 {
    public final SdkServiceModule workManagerModule;
    public final ga.b_2 workManagerSupplier;

    public WorkManagerProvider2(SdkServiceModule sdkServiceModule, ga.b_2 provided) {
        this.workManagerModule = sdkServiceModule;
        this.workManagerSupplier = provided;
    }

    @Override
    public final Object get() {
        SdkServiceModule sdkServiceModule = this.workManagerModule;
        Object workManager = this.workManagerSupplier.get();
        sdkServiceModule.getClass();
        // The supplied object is cast to q0; any other type fails here with ClassCastException.
        LocationOutdatedTimer timer = SdkServiceModule.createLocationOutdatedTimer((q0) workManager);
        com.ralderel.sdk.core.internal.utils.s.n(timer);
        return timer;
    }
}
