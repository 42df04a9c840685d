package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
public final class SharedSingletonProvider implements ScopedProvided {
    public final SdkServiceModule owner;

    public SharedSingletonProvider(SdkServiceModule owner) {
        this.owner = owner;
    }

    /**
     * Every call returns SharedSingleton.INSTANCE and creates no new object; getClass() throws if
     * owner is null.
     */
    @Override
    public final Object get() {
        owner.getClass();
        SharedSingleton.Companion.getClass();
        SharedSingleton instance = SharedSingleton.INSTANCE;
        java.util.Objects.requireNonNull(instance);
        return instance;
    }
}
