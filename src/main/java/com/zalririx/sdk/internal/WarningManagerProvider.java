/*
 * Provider that returns a new WarningManager on every get; owner.getClass() throws
 * NullPointerException if the module is null.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
public final class WarningManagerProvider implements ScopedProvided {
    public final SdkServiceModule owner;

    public WarningManagerProvider(SdkServiceModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        owner.getClass();
        return new WarningManager();
    }
}
