/*
 * Provider that builds a new MultiSourceCollector on each get from the CollectorSource its wrapped
 * provider yields; a value of another type throws ClassCastException.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class WrappedProvider implements ScopedProvided {
    public final CollectorSourceProvider provider;

    public WrappedProvider(CollectorSourceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        MultiSourceCollector multiSourceCollector = new MultiSourceCollector((CollectorSource) this.provider.get());
        return multiSourceCollector;
    }
}
